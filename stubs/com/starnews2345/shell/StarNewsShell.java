/*
 * Stand-in for the news SDK's entry point, which is not served by any registry; its feed comes
 * from its maker's servers. getNewsFragment hands back a plain placeholder page.
 */
package com.starnews2345.shell;

import com.starnews2345.pluginsdk.plugin.delegate.ContainerFragment;

public class StarNewsShell {

    public static ContainerFragment getNewsFragment(String appId, String channelId, String subChannelId, int position) {
        return new ContainerFragment();
    }
}
