package com.alsanex.referal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alsanex.R;
import com.alsanex.helpers.api.ReferralHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The weekly referral slabs as a table (referrals in a week -> talking points), with a card that
 * shares the referral link.
 */
public class ReferralRankDialogTableFragment extends DialogFragment {
    @BindView(R.id.list_rank)
    ListView listRank;
    @BindView(R.id.card_refer_and_earn)
    CardView cardReferAndEarn;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    private Unbinder unbinder;

    public static ReferralRankDialogTableFragment newInstance(LinkedHashMap<String, Integer> slabs) {
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_SLABS", slabs);
        ReferralRankDialogTableFragment fragment = new ReferralRankDialogTableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_referral_rank_table, container, false);
        unbinder = ButterKnife.bind(this, view);
        List<String> rows = new ArrayList<>();
        Map<?, ?> slabs = getArguments() != null ? (Map<?, ?>) getArguments().getSerializable("EXTRA_SLABS") : null;
        if (slabs != null) {
            for (Map.Entry<?, ?> e : slabs.entrySet()) rows.add(e.getKey() + " referrals: " + e.getValue() + " talking points");
        }
        listRank.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, rows));
        cardReferAndEarn.setOnClickListener(v -> ReferralHelper.shareReferralLink(getActivity()));
        ibClose.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
