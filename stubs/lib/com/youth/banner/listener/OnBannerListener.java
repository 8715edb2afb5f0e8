// Stand-in for Banner 1.4 (not served by any registry): reports a click on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** position is the index of the clicked image in the list given to Banner.update. */
    void OnBannerClick(int position);
}
