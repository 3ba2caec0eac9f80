/*
 * Shows a vertical list with one browse-record row for each history kind. onCreateView builds a
 * LookHistoryMultipleEntity for each type constant in a fixed range and hands the list to
 * UserBrowseRecordAdapter. Nothing is loaded here; each entity carries only its type.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.LookHistoryMultipleEntity;
import com.syrarex.condial.mvp.ui.adapter.UserBrowseRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录: a client's browse records, one row for each kind (news, wealth, product, activity, card).
 */
public class BrowseRecordFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be a RecyclerView, because the inflated view is cast and
        // returned directly as the fragment's view.
        RecyclerView rlv = (RecyclerView) inflater.inflate(R.layout.fragment_browse_record, container, false);
        List<LookHistoryMultipleEntity> list = new ArrayList<>();
        // Assumes the kinds are consecutive ints from HISTORY_NEWS up to HISTORY_CARD inclusive; a
        // kind outside that range gets no row.
        for (int type = LookHistoryMultipleEntity.HISTORY_NEWS; type <= LookHistoryMultipleEntity.HISTORY_CARD; type++) {
            list.add(new LookHistoryMultipleEntity(type));
        }
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv.setAdapter(new UserBrowseRecordAdapter(getContext(), list));
        return rlv;
    }

    /** Implemented by the screen that hosts this fragment. */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
