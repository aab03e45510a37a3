/*
 * Radio-group listener that binds one Pregunta02 and a fixed set of widgets when it is
 * constructed. On each check change it passes all of them, followed by the group and the checked
 * id, to Pregunta02.onPreguntasEjemploChecked. It holds no state beyond these references and does
 * no work of its own.
 */
package com.lanvivex.lanvivex_ec;

import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class Pregunta02Lambda5 implements RadioGroup.OnCheckedChangeListener {
    public final Pregunta02 pregunta;

    public final RadioButton button;

    public final RelativeLayout layout;

    public final Button button1;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    public final TextView textView7;

    public final TextView textView8;

    public final RadioButton button2;

    /**
     * Only stores references, so the widgets passed in here are the ones handed to every later
     * callback; the parameter names show which view goes into each field.
     */
    public Pregunta02Lambda5(Pregunta02 pregunta02, RadioButton radioButton, RelativeLayout radioPregEjpData, Button radioPregEjpBtn, TextView radioPregEjpIdTxt, TextView radioPregEjpMatTxt, TextView radioPregEjpHabTxt, TextView radioPregEjpTemTxt, TextView radioPregEjpSubTxt, TextView radioPregEjpNivTxt, TextView radioPregEjpPregTxt, TextView radioPregEjpOpcTxt, RadioButton radioPregEjpTxt) {
        this.pregunta = pregunta02;
        this.button = radioButton;
        this.layout = radioPregEjpData;
        this.button1 = radioPregEjpBtn;
        this.textView1 = radioPregEjpIdTxt;
        this.textView2 = radioPregEjpMatTxt;
        this.textView3 = radioPregEjpHabTxt;
        this.textView4 = radioPregEjpTemTxt;
        this.textView5 = radioPregEjpSubTxt;
        this.textView6 = radioPregEjpNivTxt;
        this.textView7 = radioPregEjpPregTxt;
        this.textView8 = radioPregEjpOpcTxt;
        this.button2 = radioPregEjpTxt;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkId) {
        // Argument order must match the callee: button, layout, button1, textView1 to textView8,
        // button2, then group and checkId; the eight text views share one type, so reordering them
        // still compiles.
        this.pregunta.onPreguntasEjemploChecked(this.button, this.layout, this.button1, this.textView1, this.textView2, this.textView3, this.textView4, this.textView5, this.textView6, this.textView7, this.textView8, this.button2, group, checkId);
    }
}
