/*
 * One click listener shared by several screens: the code picks the static handler that gets the
 * stored owner and argument along with the clicked view, and each case casts both objects to the
 * types that handler expects.
 */
package com.nornenia.app.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.common.AbsEntity;
import com.nornenia.app.adapter.DownloadAdapter;
import com.nornenia.app.databinding.FragmentHomeTwoBinding;
import com.nornenia.app.fragment.HomeThreeFragment;
import com.nornenia.app.fragment.HomeTwoFragment;

public final class ActivityClickListener implements View.OnClickListener {
	public final Object owner;
	public final Object argument;
	public final int code;

	public ActivityClickListener(int code, Object owner, Object argument) {
		this.code = code;
		this.owner = owner;
		this.argument = argument;
	}

	@Override
	public final void onClick(View view) {
		switch ((this.code)) {
			case 0:
				MainActivity.onDialogButtonClick((MainActivity) this.owner, (AlertDialog) this.argument, view);
				return;
			case 1:
				DownloadAdapter.onEntityClick((DownloadAdapter) this.owner, (AbsEntity) this.argument, view);
				return;
			case 2:
				HomeThreeFragment.openDonationLink((HomeThreeFragment) this.owner, (AlertDialog) this.argument, view);
				return;
			// Every code other than 0, 1 or 2 takes this branch, so owner and argument must then
			// be a HomeTwoFragment and its FragmentHomeTwoBinding or the casts throw
			// ClassCastException.
			default:
				HomeTwoFragment.toggleOneCard((HomeTwoFragment) this.owner, (FragmentHomeTwoBinding) this.argument, view);
		}
	}
}
