/*
 * Stand-in for the news SDK's page, which is not served by any registry: a fragment showing a
 * plain view where the news feed would be.
 */
package com.starnews2345.pluginsdk.plugin.delegate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ContainerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }
}
