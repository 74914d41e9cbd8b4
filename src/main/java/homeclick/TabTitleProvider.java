/*
 * TabLayoutMediator strategy that hands the title list, each tab and its position to
 * HomeLanFragment.setTabTitle, which does the labelling.
 */
package homeclick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nornenia.app.fragment.HomeLanFragment;

import java.util.List;

/**
 * Labels each tab with the title at its position.
 */
public final class TabTitleProvider implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * The list is kept as given, so changes to it reach tabs configured afterwards.
     */
    public final List<CharSequence> titles;

    public TabTitleProvider(List<CharSequence> titles) {
        this.titles = titles;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        HomeLanFragment.setTabTitle(titles, tab, position);
    }
}
