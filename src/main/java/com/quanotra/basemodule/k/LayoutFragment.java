/*
 * A bare Fragment that shows the layout LayoutIds.fragmentLayout and keeps no state of its own.
 */
package com.quanotra.basemodule.k;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quanotra.basemodule.LayoutIds;

public class LayoutFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(LayoutIds.fragmentLayout, container, false);
    }
}
