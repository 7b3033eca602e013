/*
 * Shows nine module buttons with their titles and unlocks each one from a per-module flag read
 * through DatabaseAdapter. setClick opens the adapter and always enables the first button. It then
 * enables buttons two through eight when getSelect(1) to getSelect(7) return 1, sets the
 * certificate image from getSelect(8), and closes the adapter. setClick runs in onCreateView and
 * again in onResume, so flags changed on another screen show up on return. A single onClick
 * launches CourseActivity with a key, a name and the module title, or CertifyActivity for the
 * certificate.
 */
package com.developer.phpapplication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

public class ModulFragment extends Fragment implements View.OnClickListener {

    /**
     * Button order matches the course keys 1 to 8 sent in onClick; cert is the ninth and opens a
     * different screen.
     */
    ImageButton tegphp, var, math, classes, array, sett, disable, file, cert;
    /**
     * Holds the application context, which is why every intent in onClick sets
     * FLAG_ACTIVITY_NEW_TASK.
     */
    Context context;
    DatabaseAdapter databaseAdapter;
    int pos = 0;
    /**
     * Title views paired with the first eight buttons; cert has no title.
     */
    TextView ttegphp, tvar, tmath, tclasses, tarray, tsett, tdisable, tfile;

    public ModulFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity().getApplicationContext();

        View view = inflater.inflate(R.layout.fragment_modul, container, false);

        // Created once per view; setClick opens and closes it around each batch of reads.
        databaseAdapter = new DatabaseAdapter(context);

        tegphp = view.findViewById(R.id.tegphp);
        var = view.findViewById(R.id.var);
        math = view.findViewById(R.id.math);
        classes = view.findViewById(R.id.classes);
        array = view.findViewById(R.id.array);
        sett = view.findViewById(R.id.sett);
        disable = view.findViewById(R.id.disable);
        file = view.findViewById(R.id.file);
        cert = view.findViewById(R.id.cert);

        // The title ids run name, name1 … name7 in the same order as the buttons above.
        ttegphp = view.findViewById(R.id.name);
        tvar = view.findViewById(R.id.name1);
        tmath = view.findViewById(R.id.name2);
        tclasses = view.findViewById(R.id.name3);
        tarray = view.findViewById(R.id.name4);
        tsett = view.findViewById(R.id.name5);
        tdisable = view.findViewById(R.id.name6);
        tfile = view.findViewById(R.id.name7);

        setClick();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the unlock flags each time the fragment comes back into view.
        setClick();
    }

    private void setClick() {
        // Must be open before any getSelect call; it is closed again at the end of setClick.
        databaseAdapter.open();

        // The first module is always available, so no flag is read for it.
        tegphp.setBackgroundResource(R.drawable.true_shape_drawable);
        tegphp.setClickable(true);
        tegphp.setOnClickListener(this);

        // Flag n gates the button whose course key is n+1; e.g. getSelect(1) == 1 enables var,
        // which opens key 2.
        if (databaseAdapter.getSelect(1) == 1) {
            var.setBackgroundResource(R.drawable.true_shape_drawable);
            var.setClickable(true);
            var.setOnClickListener(this);
        } else {
            // A listener attached on an earlier pass stays set, but setClickable(false) stops taps
            // from reaching it.
            var.setBackgroundResource(R.drawable.false_shape_drawable);
            var.setClickable(false);
        }
        if (databaseAdapter.getSelect(2) == 1) {
            math.setBackgroundResource(R.drawable.true_shape_drawable);
            math.setClickable(true);
            math.setOnClickListener(this);
        } else {
            math.setBackgroundResource(R.drawable.false_shape_drawable);
            math.setClickable(false);
        }
        if (databaseAdapter.getSelect(3) == 1) {
            classes.setBackgroundResource(R.drawable.true_shape_drawable);
            classes.setClickable(true);
            classes.setOnClickListener(this);
        } else {
            classes.setBackgroundResource(R.drawable.false_shape_drawable);
            classes.setClickable(false);
        }
        if (databaseAdapter.getSelect(4) == 1) {
            array.setBackgroundResource(R.drawable.true_shape_drawable);
            array.setClickable(true);
            array.setOnClickListener(this);
        } else {
            array.setBackgroundResource(R.drawable.false_shape_drawable);
            array.setClickable(false);
        }
        if (databaseAdapter.getSelect(5) == 1) {
            sett.setBackgroundResource(R.drawable.true_shape_drawable);
            sett.setClickable(true);
            sett.setOnClickListener(this);
        } else {
            sett.setBackgroundResource(R.drawable.false_shape_drawable);
            sett.setClickable(false);
        }
        if (databaseAdapter.getSelect(6) == 1) {
            disable.setBackgroundResource(R.drawable.true_shape_drawable);
            disable.setClickable(true);
            disable.setOnClickListener(this);
        } else {
            disable.setBackgroundResource(R.drawable.false_shape_drawable);
            disable.setClickable(false);
        }
        if (databaseAdapter.getSelect(7) == 1) {
            file.setBackgroundResource(R.drawable.true_shape_drawable);
            file.setClickable(true);
            file.setOnClickListener(this);
        } else {
            file.setBackgroundResource(R.drawable.false_shape_drawable);
            file.setClickable(false);
        }
        // The certificate shows its state through its image rather than its background, and flag 8
        // gates it.
        if (databaseAdapter.getSelect(8) == 1) {
            cert.setImageResource(R.drawable.cert);
            cert.setClickable(true);
            cert.setOnClickListener(this);
        } else {
            cert.setImageResource(R.drawable.cert_false);
            cert.setClickable(false);
        }

        databaseAdapter.close();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id; each case builds its own intent.
        switch (view.getId()) {
            case R.id.tegphp:
                Intent tegphpint = new Intent(context, CourseActivity.class);
                tegphpint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // key and name identify the course to CourseActivity, and title is read from the
                // paired TextView at tap time.
                tegphpint.putExtra("key", 1);
                tegphpint.putExtra("name", "tegphp");
                tegphpint.putExtra("title", ttegphp.getText().toString());
                context.startActivity(tegphpint);
                // The slide animation is applied on the host activity, since the intent was
                // started from the application context.
                getActivity().overridePendingTransition(R.anim.slide_in_rigth, R.anim.slide_out_left);
                break;

            case R.id.var:
                Intent varint = new Intent(context, CourseActivity.class);
                varint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                varint.putExtra("key", 2);
                varint.putExtra("name", "varr");
                varint.putExtra("title", tvar.getText());
                context.startActivity(varint);
                // Only var disables itself after a tap; the setClick call in onResume makes it
                // clickable again while its flag is still 1.
                view.setClickable(false);
                getActivity().overridePendingTransition(R.anim.slide_in_rigth, R.anim.slide_out_left);
                break;

            case R.id.math:
                Intent mathint = new Intent(context, CourseActivity.class);
                mathint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mathint.putExtra("key", 3);
                mathint.putExtra("name", "math");
                mathint.putExtra("title", tmath.getText());
                context.startActivity(mathint);
                getActivity().overridePendingTransition(R.anim.slide_in_rigth, R.anim.slide_out_left);
                break;

            case R.id.classes:
                Intent classeint = new Intent(context, CourseActivity.class);
                classeint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                classeint.putExtra("key", 4);
                classeint.putExtra("name", "classes");
                classeint.putExtra("title", tclasses.getText());
                context.startActivity(classeint);
                getActivity().overridePendingTransition(R.anim.slide_in_rigth, R.anim.slide_out_left);
                break;

            case R.id.array:
                Intent arrayint = new Intent(context, CourseActivity.class);
                arrayint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                arrayint.putExtra("key", 5);
                arrayint.putExtra("name", "array");
                arrayint.putExtra("title", tarray.getText());
                context.startActivity(arrayint);
                getActivity().overridePendingTransition(R.anim.slide_in_rigth, R.anim.slide_out_left);
                break;

            case R.id.sett:
                Intent settint = new Intent(context, CourseActivity.class);
                settint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                settint.putExtra("key", 6);
                settint.putExtra("name", "sett");
                settint.putExtra("title", tsett.getText());
                context.startActivity(settint);
                getActivity().overridePendingTransition(R.anim.slide_in_rigth, R.anim.slide_out_left);
                break;

            case R.id.disable:
                Intent disableint = new Intent(context, CourseActivity.class);
                disableint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                disableint.putExtra("key", 7);
                disableint.putExtra("name", "disable");
                disableint.putExtra("title", tdisable.getText());
                context.startActivity(disableint);
                getActivity().overridePendingTransition(R.anim.slide_in_rigth, R.anim.slide_out_left);
                break;

            case R.id.file:
                Intent fileint = new Intent(context, CourseActivity.class);
                fileint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fileint.putExtra("key", 8);
                fileint.putExtra("name", "files");
                fileint.putExtra("title", tfile.getText());
                context.startActivity(fileint);
                getActivity().overridePendingTransition(R.anim.slide_in_rigth, R.anim.slide_out_left);
                break;

            case R.id.cert:
                // The certificate screen gets no extras and no transition animation.
                Intent cert = new Intent(context, CertifyActivity.class);
                cert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(cert);
                break;
        }
    }
}
