package com.lanvivex.lanvivex_ec;

/**
 * Equivalencias, letras a números (4/22/45): la misma tabla y el mismo dts que fragment_ac_equivalen_numlet,
 * con la palabra que se traduce en letras y la respuesta en números.
 */
public class fragment_ac_equivalen_letnum extends fragment_ac_equivalen_numlet {

    public fragment_ac_equivalen_letnum() { }

    /**
     * Swaps only the hints. The table, the dts format and the server check stay those of the
     * parent.
     */
    @Override
    int[] pistas() {
        return new int[]{R.string.equi_num_3_1, R.string.equi_num_3_2, R.string.equi_num_3_3, R.string.equi_num_3_4,
                R.string.equi_num_3_5, R.string.equi_num_3_6, R.string.equi_num_3_7_3, R.string.respuesta};
    }

    /**
     * Extends the parent interface so a host implementing this one passes the parent's onAttach
     * check.
     */
    public interface OnFragmentInteractionListener extends fragment_ac_equivalen_numlet.OnFragmentInteractionListener { }
}
