/*
 * Checks Conexion.conexionWebWifiMobile against Robolectric's shadow ConnectivityManager in three
 * steps. The result must be true with a connected Wi-Fi network active, true with a connected
 * mobile network active, and false once no network is active.
 */
package com.lanvivex.lanvivex_ec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConexionTest {

    /**
     * Both the detailed state and the coarse state follow conectada, so a network is either fully
     * connected or fully disconnected. The subtype is 0 and the network is marked available.
     */
    private static NetworkInfo red(int tipo, boolean conectada) {
        return ShadowNetworkInfo.newInstance(
                conectada ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                tipo, 0, true, conectada ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void conectadoSoloConWifiOMovil() {
        Context ctx = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The Wi-Fi network is set both as the active network and as the per-type info. The check
        // then sees a connection whichever of the two it reads.
        NetworkInfo wifi = red(ConnectivityManager.TYPE_WIFI, true);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, red(ConnectivityManager.TYPE_MOBILE, false));
        assertTrue(Conexion.conexionWebWifiMobile(ctx));

        // The roles are swapped: mobile is now the connected, active network and Wi-Fi is
        // disconnected.
        NetworkInfo movil = red(ConnectivityManager.TYPE_MOBILE, true);
        shadowOf(cm).setActiveNetworkInfo(movil);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, red(ConnectivityManager.TYPE_WIFI, false));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, movil);
        assertTrue(Conexion.conexionWebWifiMobile(ctx));

        // Only the active network is cleared here; the mobile per-type info from the step above
        // still says connected, yet the result must be false.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(Conexion.conexionWebWifiMobile(ctx));
    }
}
