/*
 * Shows the current weight increment for each of the five lifts, lets the user edit one in a
 * number dialog, and opens WorkoutSettingActivity for workout A or B. onViewCreated binds the
 * rows, sets the unit labels from MainActivity.UNIT and fills the increment texts from
 * Workoutweights. A tap on a lift row goes through onClick to changeIncrementDialog, which saves
 * the new value under that lift's preference key and calls setIncrementsValues again so the screen
 * shows it. The fragment itself is the click listener for all seven rows.
 */
package com.dorlatix.stronglifts.ui.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dorlatix.stronglifts.MainActivity;
import com.dorlatix.stronglifts.R;
import com.dorlatix.stronglifts.activities.WorkoutSettingActivity;
import com.dorlatix.stronglifts.preferences.Workoutweights;
import com.dorlatix.stronglifts.utils.Constants;
import com.dorlatix.stronglifts.utils.DecimalInputTextWatcher;

public class SettingsFragment extends Fragment implements View.OnClickListener {
    /**
     * These rows are tappable, and onClick tells them apart by identity, so each must be the same
     * instance that was given this listener.
     */
    LinearLayout squatIncrementLayout,benchIncrementLayout,rowIncrementLayout,shoulderIncrementLayout;
    LinearLayout deadliftIncrementLayout,workoutA,workoutB;
    TextView squatIncrements,benchIncrements,rowIncrements,shoulderIncrements,deadliftIncrements;
    /**
     * These labels show MainActivity.UNIT as read when the view is created, so a later change
     * shows only once the view is built again.
     */
    TextView unitTextview1,unitTextview2,unitTextview3,unitTextview4,unitTextview5;
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view,Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        unitTextview1 = view.findViewById(R.id.unitTextview1);
        unitTextview1.setText(MainActivity.UNIT);

        unitTextview2 = view.findViewById(R.id.unitTextview2);
        unitTextview2.setText(MainActivity.UNIT);

        unitTextview3 = view.findViewById(R.id.unitTextview3);
        unitTextview3.setText(MainActivity.UNIT);

        unitTextview4 = view.findViewById(R.id.unitTextview4);
        unitTextview4.setText(MainActivity.UNIT);

        unitTextview5 = view.findViewById(R.id.unitTextview5);
        unitTextview5.setText(MainActivity.UNIT);

        squatIncrementLayout = view.findViewById(R.id.squatIncrementLayout);
        squatIncrementLayout.setOnClickListener(this);
        squatIncrements = view.findViewById(R.id.squatIncrements);

        benchIncrementLayout =view.findViewById(R.id.benchIncrementLayout);
        benchIncrementLayout.setOnClickListener(this);
        benchIncrements = view.findViewById(R.id.benchIncrements);

        rowIncrementLayout = view.findViewById(R.id.rowIncrementLayout);
        rowIncrementLayout.setOnClickListener(this);
        rowIncrements = view.findViewById(R.id.rowIncrements);

        shoulderIncrementLayout = view.findViewById(R.id.shoulderIncrementLayout);
        shoulderIncrementLayout.setOnClickListener(this);
        shoulderIncrements = view.findViewById(R.id.shoulderIncrements);

        deadliftIncrementLayout = view.findViewById(R.id.deadliftIncrementLayout);
        deadliftIncrementLayout.setOnClickListener(this);
        deadliftIncrements = view.findViewById(R.id.deadliftIncrements);

        workoutA =view.findViewById(R.id.workoutA);
        workoutA.setOnClickListener(this);
        workoutB =view.findViewById(R.id.workoutB);
        workoutB.setOnClickListener(this);
        // Runs only after all five increment views are found, because it writes into each of them.
        setIncrementsValues();
    }
    /**
     * Reads each lift's stored increment through Workoutweights and shows it; it runs when the
     * view is created and again after every save.
     */
    private void setIncrementsValues(){
        squatIncrements.setText(Workoutweights.getExerciseIncrements(getContext(),Workoutweights.SQUAT_INCREMENTS_PREF));
        benchIncrements.setText(Workoutweights.getExerciseIncrements(getContext(),Workoutweights.BENCH_INCREMENTS_PREF));
        rowIncrements.setText(Workoutweights.getExerciseIncrements(getContext(),Workoutweights.ROWS_INCREMENTS_PREF));
        shoulderIncrements.setText(Workoutweights.getExerciseIncrements(getContext(),Workoutweights.SHOULDER_INCREMENTS_PREF));
        deadliftIncrements.setText(Workoutweights.getExerciseIncrements(getContext(),Workoutweights.DEADLIFT_INCREMENTS_PREF));
    }
    public void changeIncrementDialog(final String exercise){
        // Maps the lift constant to its display name for the title; a constant not listed here
        // gives an empty name, so the title reads only " Increments".
        String exerciseName = exercise.equals(Constants.SQUAT) ? getActivity().getString(R.string.squat)
                : exercise.equals(Constants.DEADLIFT) ? getActivity().getString(R.string.deadlift)
                : exercise.equals(Constants.SHOULDER) ? getActivity().getString(R.string.overhead_press)
                : exercise.equals(Constants.ROW) ? getActivity().getString(R.string.barbell_row)
                : exercise.equals(Constants.BENCH) ?getActivity().getString(R.string.bench_press):"";

        final EditText input = new EditText(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        // The decimal and signed flags let the keyboard offer a decimal point and a minus sign;
        // DecimalInputTextWatcher is given the field and 2.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        input.addTextChangedListener(new DecimalInputTextWatcher(input,2));
        // The builder gets null button listeners and the OK handler is set in onShow instead,
        // because a handler set through the builder closes the dialog on every tap, even with
        // empty input.
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setView(input)
                .setTitle(exerciseName + " Increments")
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        String exerciseIncrements = input.getText().toString();
                        String PREF = "";
                        // Empty input keeps the dialog open and shows a toast; any other text,
                        // e.g. "2.5", is stored exactly as typed for the chosen lift.
                        if (!exerciseIncrements.equals("")) {
                            // Chooses the preference key that matches the lift, using the same
                            // mapping as the title above.
                            if (exercise.equals(Constants.SQUAT)) PREF = Workoutweights.SQUAT_INCREMENTS_PREF;
                            else if (exercise.equals(Constants.DEADLIFT)) PREF = Workoutweights.DEADLIFT_INCREMENTS_PREF;
                            else if (exercise.equals(Constants.SHOULDER)) PREF = Workoutweights.SHOULDER_INCREMENTS_PREF;
                            else if (exercise.equals(Constants.ROW)) PREF = Workoutweights.ROWS_INCREMENTS_PREF;
                            else if (exercise.equals(Constants.BENCH)) PREF = Workoutweights.BENCH_INCREMENTS_PREF;
                            Workoutweights.setExerciseIncrements(getContext(),PREF,exerciseIncrements);
                            Toast.makeText(getActivity(), getActivity().getString(R.string.saved), Toast.LENGTH_SHORT).show();
                            // Refreshes all five labels so the new value shows before the dialog
                            // closes.
                            setIncrementsValues();
                            dialog.dismiss();
                        }else {
                            Toast.makeText(getActivity(), getString(R.string.please_fill_all_fields), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });
        alertDialog.show();
    }
    @Override
    public void onClick(View view) {
        // Compares view references rather than ids: the five lift rows open the increment dialog,
        // and workoutA and workoutB open WorkoutSettingActivity.
        if (view == squatIncrementLayout){
            changeIncrementDialog(Constants.SQUAT);
        }else if (view==benchIncrementLayout){
            changeIncrementDialog(Constants.BENCH);
        }else if (view == rowIncrementLayout){
            changeIncrementDialog(Constants.ROW);
        }else if (view == shoulderIncrementLayout){
            changeIncrementDialog(Constants.SHOULDER);
        }else if (view == deadliftIncrementLayout){
            changeIncrementDialog(Constants.DEADLIFT);
        }else if (view ==workoutA){
            Intent i = new Intent(getActivity(), WorkoutSettingActivity.class);
            // The workout to edit is passed under the key "workouttype".
            i.putExtra("workouttype",Constants.WORKOUT_A);
            startActivity(i);
        }else if (view == workoutB){
            Intent i = new Intent(getActivity(), WorkoutSettingActivity.class);
            i.putExtra("workouttype",Constants.WORKOUT_B);
            startActivity(i);
        }
    }
}
