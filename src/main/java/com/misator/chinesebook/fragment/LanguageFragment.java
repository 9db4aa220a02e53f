/*
 * Shows a one-column list of languages downloaded from the server. newInstance puts a page type
 * and a background colour resource into the arguments, and onCreate reads them back. onCreateView
 * binds the views, applies the colour, shows the OK/Cancel footer for type 2, wires the buttons
 * and calls netCall. netCall shows the loading panel, fetches a LanguageList with Ion and refills
 * mData, which the adapter shares.
 */
package com.misator.chinesebook.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.misator.chinesebook.R;
import com.misator.chinesebook.RecipeApplication;
import com.misator.chinesebook.adapter.LanguageAdapter;
import com.misator.chinesebook.model.LanguageList;
import com.misator.chinesebook.utility.NetConnection;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LanguageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LanguageFragment extends Fragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads; the two must stay in step.
     */
    private static final String ARG_TYPE = "param1";
    private static final String ARG_COLOR = "param2";

    /**
     * Stays 0 when the fragment has no arguments; only the value 2 changes the layout.
     */
    private int mType;
    /**
     * A resource id passed straight to setBackgroundResource, so it must name a drawable or colour
     * resource.
     */
    private int mColor;
    @Bind(R.id.rv_language_list)
    RecyclerView languageList;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    @Bind(R.id.ll_laguage_fragment_main)
    LinearLayout container;
    @Bind(R.id.ll_language_loading)
    LinearLayout loading;
    @Bind(R.id.tv_language_title)
    TextView title;
    @Bind(R.id.ll_language_buttons)
    LinearLayout footer;
    @Bind(R.id.btn_language_ok)
    Button ok;
    @Bind(R.id.btn_language_cancel)
    Button cancel;
    /**
     * The adapter gets this same object, so netCall changes its list in place.
     */
    LanguageList mData = new LanguageList();

    public LanguageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type the page type: 1 in the tutorial, 2 on the language page
     * @param color the background colour resource
     * @return A new instance of fragment LanguageFragment.
     */
    public static LanguageFragment newInstance(int type, int color) {
        LanguageFragment fragment = new LanguageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_COLOR, color);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_TYPE);
            mColor = getArguments().getInt(ARG_COLOR);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_language, container, false);
        ButterKnife.bind(this, view);
        mLayoutManager = new GridLayoutManager(getActivity(), 1);
        languageList.setLayoutManager(mLayoutManager);
        mAdapter = new LanguageAdapter(getActivity(), mData);
        languageList.setAdapter(mAdapter);
        // The onCreateView parameter named container hides the field, so this. is needed to reach
        // the bound layout.
        this.container.setBackgroundResource(mColor);
        // Type 2 swaps the title for the OK/Cancel footer; any other type keeps the title and
        // leaves the footer as the layout sets it.
        if (mType == 2) {
            footer.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK applies the language change through RecipeApplication before closing the
                // activity; Cancel only closes it.
                RecipeApplication.languageChange(getActivity());
                getActivity().finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Runs every time the view is created, so the list is downloaded again after each view
        // rebuild.
        netCall();
        return view;
    }

    void netCall() {
        loading.setVisibility(View.VISIBLE);
        Ion.with(getActivity().getApplicationContext())
                .load(getActivity().getResources().getString(R.string.RecipeLanguageAPI))
                .addQuery("r", getActivity().getResources().getString(R.string.AppCode))
                .as(new TypeToken<LanguageList>() {
                })
                .setCallback(new FutureCallback<LanguageList>() {
                    @Override
                    public void onCompleted(Exception e, LanguageList result) {
                        // The loading panel is hidden whether the request succeeds or fails.
                        loading.setVisibility(View.GONE);
                        if (e == null) {
                            // Emptying and refilling the same list keeps the adapter's reference
                            // valid, so notifyDataSetChanged is enough.
                            mData.getLan().removeAll(mData.getLan());
                            mData.getLan().addAll(result.getLan());
                            mAdapter.notifyDataSetChanged();

                        } else {
                            // On failure the list keeps its earlier contents, and the alert is
                            // anchored to languageList.
                            NetConnection.netConnectionCheckAlertErorr(getActivity(), languageList);
                        }
                    }
                });
    }
}
