/*
 * A click listener built with a Horario04 and twelve strings that stay fixed after construction.
 * On each click it forwards all twelve strings, plus the clicked View, to
 * clickCargardatosHorario06 on that Horario04. This lets each view get its own instance carrying
 * its own values.
 */
package com.lanvivex.lanvivex_ec;

import android.view.View;

public final class Horario04Lambda8 implements View.OnClickListener {
    public final Horario04 horario;
    public final String dato1;
    public final String dato2;
    public final String dato3;
    public final String dato4;
    public final String dato5;
    public final String dato6;
    public final String dato7;
    public final String dato8;
    public final String dato9;
    public final String dato10;
    public final String dato11;
    public final String dato12;

    public Horario04Lambda8(Horario04 horario, String dato1, String dato2, String dato3, String dato4, String dato5,
            String dato6, String dato7, String dato8, String dato9, String dato10, String dato11, String dato12) {
        this.horario = horario;
        this.dato1 = dato1;
        this.dato2 = dato2;
        this.dato3 = dato3;
        this.dato4 = dato4;
        this.dato5 = dato5;
        this.dato6 = dato6;
        this.dato7 = dato7;
        this.dato8 = dato8;
        this.dato9 = dato9;
        this.dato10 = dato10;
        this.dato11 = dato11;
        this.dato12 = dato12;
    }

    /**
     * Arguments go out in field order dato1 through dato12, then the view, so reordering the
     * constructor arguments changes what the target receives.
     */
    @Override
    public final void onClick(View view) {
        this.horario.clickCargardatosHorario06(this.dato1, this.dato2, this.dato3, this.dato4, this.dato5, this.dato6,
                this.dato7, this.dato8, this.dato9, this.dato10, this.dato11, this.dato12, view);
    }
}
