package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public class fragment_ac_equivalen_numlet extends Fragment {

    private OnFragmentInteractionListener mListener;

    public fragment_ac_equivalen_numlet() { }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        void pulsarButtonEsta(String data_01, String data_02, String data_03);
    }
}
