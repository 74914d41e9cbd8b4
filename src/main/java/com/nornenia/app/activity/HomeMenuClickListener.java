/*
 * Dispatches a view click to one of many screen handlers chosen by kind, casting target to the
 * class each case expects. Kinds 0 to 15 each name a handler, and anything else goes to
 * HomeToolsFragment.openVideoWallpaper. Only kind 2 does its work here. Its target is a
 * FirstActivity.ConfigCallback whose outer activity either opens LoginActivity or posts a login
 * request built from the stored credentials, and LoginCallback handles the reply.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.view.View;

import com.nornenia.app.fragment.HomeFragment;
import com.nornenia.app.fragment.HomeOneFragment;
import com.nornenia.app.fragment.HomeToolsFragment;

import java.io.UnsupportedEncodingException;

import codec.StringDecoder;
import http.HttpRequestBuilder;
import util.DialogHelper;

public final class HomeMenuClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * caseIndex has to match the runtime type of target, because each case casts it without a
     * check.
     */
    public HomeMenuClickListener(int caseIndex, Object target) {
        this.kind = caseIndex;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
      
        switch (kind){
            case 0:
                AtlasKuaishouActivity.onViewClick((AtlasKuaishouActivity)target, v);
            break;
            case 1:
            DrawActivity.onViewClick((DrawActivity)target, v);
            break;
            case 2:
            FirstActivity.ConfigCallback callback = (FirstActivity.ConfigCallback)target;
            FirstActivity activity = callback.outer;
            // activity.timer is cancelled on both branches, before the login check.
            activity.timer.cancel();
            // Counts as logged in when both the stored account and the stored password are
            // non-empty. Otherwise LoginActivity opens.
            boolean login =  !activity.getSharedPreferences("sp", 0).getString("账号", "").equals("") && !activity.getSharedPreferences("sp", 0).getString("密码", "").equals("");
            if (!login) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            } else {
                // While DialogHelper reports busy, the click does nothing.
                if (!DialogHelper.isLoading()) {
                    try {
                        HttpRequestBuilder request = new HttpRequestBuilder();
                        request.url = StringDecoder.decode("2787bdd7ccc69b3705aee68b5fa919b6f4588e68af").concat("api/login.php");
                        request.addParam("email", activity.getSharedPreferences("sp", 0).getString("账号", "") + "@qq.com");
                        request.addParam("code", activity.getSharedPreferences("sp", 0).getString("密码", ""));
                        // LoginCallback is built from the ConfigCallback, so the reply is handled
                        // from the same object that started this click.
                        request.post()
                                .enqueue(new LoginCallback(callback));
                    } catch (UnsupportedEncodingException e) {
                        // Something in the try block declares the checked
                        // UnsupportedEncodingException. It is rethrown unchecked, so it fails the
                        // click instead of being skipped.
                        throw new RuntimeException(e);
                    }
                }
            }
            break;
            case 3:
            LanFloderActivity.onViewClick((LanFloderActivity)target, v);
            break;
            case 4:
            MorseActivity.onViewClick((MorseActivity)target, v);
            break;
            case 5:
            PictureColorMakeActivity.onViewClick((PictureColorMakeActivity)target, v);
            break;
            case 6:
            PictureGreyActivity.onViewClick((PictureGreyActivity)target, v);
            break;
            case 7:
            PictureNineActivity.onViewClick((PictureNineActivity)target, v);
            break;
            case 8:
            QqPrivilegeActivity.handleNavigationClick((QqPrivilegeActivity)target, v);
            break;
            case 9:
            RubbishActivity.onViewClick((RubbishActivity)target, v);
            break;
            case 10:
            TestActivity.requestOverlayPermission((TestActivity)target, v);
            break;
            case 11:
            ToolsActivity.toggleSixSection((ToolsActivity)target, v);
            break;
            case 12:
            Video2GifActivity.onViewClick((Video2GifActivity)target, v);
            break;
            case 13:
            VipActivity.onViewClick((VipActivity)target, v);
            break;
            case 14:
            HomeFragment.openMusicKw((HomeFragment)target, v);
            break;
            case 15:
            HomeOneFragment.openSearch((HomeOneFragment)target, v);
            break;
            // Every kind outside 0 to 15, negatives included, lands here.
            default:
            HomeToolsFragment.openVideoWallpaper((HomeToolsFragment)target, v);
            break;


        }
         
    }
}
