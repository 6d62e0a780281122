/*
 * Home screen that shows the most recent logged workout, previews the weights for the next
 * session, and opens either the workout screen or the store page. onViewCreated binds the views
 * and wires the two buttons. Each onResume runs setUpWorkout, then setUpNextWorkout, then
 * setUpMaxValues. The order matters: setUpWorkout fills workouts, lastWorkout and the weight
 * strings, and setUpNextWorkout reads those and then overwrites the weight strings with
 * next-session values. The start button looks for a workout dated today and passes its id to
 * WorkoutActivity, or opens the activity with no id.
 */
package com.dorlatix.stronglifts.ui.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorlatix.stronglifts.MainActivity;
import com.dorlatix.stronglifts.R;
import com.dorlatix.stronglifts.activities.WorkoutActivity;
import com.dorlatix.stronglifts.database.Workouts;
import com.dorlatix.stronglifts.preferences.Workoutweights;
import com.dorlatix.stronglifts.utils.Constants;
import com.dorlatix.stronglifts.utils.MyPreferences;
import com.dorlatix.stronglifts.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeFragment extends Fragment{

/**
 * Three rows of five set counters. The first row is always squat; the second is bench or overhead
 * press and the third is row or deadlift, depending on the workout type. The rest are the exercise
 * labels and weights for the last-workout panel and the next-workout panel.
 */
private TextView
        textViewSet1, textViewSet2, textViewSet3, textViewSet4, textViewSet5,
        textViewSet1second, textViewSet2second, textViewSet3second, textViewSet4second, textViewSet5second,
        textViewSet1third, textViewSet2third, textViewSet3third, textViewSet4third, textViewSet5third,
        exerciseWeightDetail1, exercise2name, exerciseWeightDetail2, exercise3name ,exerciseWeightDetail3,
        exerciseWeightNext1, exerciseWeightNext2, exercise2nameNext, exercise3nameNext, exerciseWeightNext3;
    /**
     * The weight strings are shared by both setup methods. setUpWorkout stores the last workout's
     * raw values, and setUpNextWorkout replaces them with next-session values that end in
     * MainActivity.UNIT.
     */
    private String rowWeight, workoutType ,workoutTypeNext, shouldersWeight, deadliftWeight, benchWeight, squatWeight;
    /**
     * lastWorkout is the newest workout of any type. lastWorkoutNext is the newest workout of the
     * type that comes next and is the base for progression; it is only reassigned when such a row
     * exists.
     */
    private Workouts lastWorkout, lastWorkoutNext;
    /**
     * Each list comes from a query limited to one row, so each holds zero or one workout.
     */
    private List<Workouts> workouts, workoutsA, workoutsB;

    private LinearLayout lastWorkoutLinear;
    private Button startWorkoutButton, reviewButton;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        exerciseWeightNext1 = view.findViewById(R.id.exerciseWeightNext1);
        exerciseWeightNext2 = view.findViewById(R.id.exerciseWeightNext2);
        exerciseWeightNext3 = view.findViewById(R.id.exerciseWeightNext3);
        exercise2nameNext = view.findViewById(R.id.exercise2nameNext);
        exercise3nameNext = view.findViewById(R.id.exercise3nameNext);
        startWorkoutButton = view.findViewById(R.id.startWorkoutButton);


        lastWorkoutLinear = view.findViewById(R.id.lastWorkoutLinear);
        textViewSet1 = view.findViewById(R.id.textViewSet1);
        textViewSet2 = view.findViewById(R.id.textViewSet2);
        textViewSet3 = view.findViewById(R.id.textViewSet3);
        textViewSet4 = view.findViewById(R.id.textViewSet4);
        textViewSet5 = view.findViewById(R.id.textViewSet5);

        textViewSet1second = view.findViewById(R.id.textViewSet1second);
        textViewSet2second = view.findViewById(R.id.textViewSet2second);
        textViewSet3second = view.findViewById(R.id.textViewSet3second);
        textViewSet4second = view.findViewById(R.id.textViewSet4second);
        textViewSet5second = view.findViewById(R.id.textViewSet5second);

        textViewSet1third = view.findViewById(R.id.textViewSet1third);
        textViewSet2third = view.findViewById(R.id.textViewSet2third);
        textViewSet3third = view.findViewById(R.id.textViewSet3third);
        textViewSet4third = view.findViewById(R.id.textViewSet4third);
        textViewSet5third = view.findViewById(R.id.textViewSet5third);


        exerciseWeightDetail1 = view.findViewById(R.id.exerciseWeightDetail1);
        exercise2name = view.findViewById(R.id.exercise2name);
        exerciseWeightDetail2 = view.findViewById(R.id.exerciseWeightDetail2);
        exercise3name = view.findViewById(R.id.exercise3name);
        exerciseWeightDetail3 = view.findViewById(R.id.exerciseWeightDetail3);

        reviewButton = view.findViewById(R.id.reviewButton);
        // The store URL is built from this app's package name. The reviewed flag is saved and the
        // button hidden only after startActivity returns. If no app can handle the intent, the
        // ActivityNotFoundException is caught and the button stays visible.
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String appPackageName = getContext().getPackageName();

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    MyPreferences.SetAsReviewed(getContext());
                    reviewButton.setVisibility(View.GONE);
                } catch (ActivityNotFoundException anfe) {
                }
            }
        });
        // Visibility is restored from the saved flag every time the view is created, so a
        // recreated view keeps the button hidden once the review link was opened.
        if (MyPreferences.isReviewed(getContext())){
            reviewButton.setVisibility(View.GONE);
        }else {
            reviewButton.setVisibility(View.VISIBLE);
        }



        startWorkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All workouts are loaded newest first. The scan below stops at the first match,
                // so if several are dated today the newest one wins.
                List<Workouts> todayWorkout = Workouts.listAll(Workouts.class, "Date DESC");
                Workouts workout = null;

                if (todayWorkout.size() > 0) {
                    // Dates are compared as yyyy-MM-dd strings in the default time zone, so the
                    // time of day is ignored and any entry from today counts.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                    Date today = Calendar.getInstance().getTime();        // current date and time
                    String todayString = simpleDateFormat.format(today);


                    for (int i = 0; i < todayWorkout.size() ; i++) {
                        if (simpleDateFormat.format(todayWorkout.get(i).getDate().getTime()).equals(todayString)) {
                            workout = todayWorkout.get(i);
                            break;
                        }
                    }

                }


                // With no workout from today, WorkoutActivity starts without an extra. Otherwise
                // the "workoutid" extra carries the id of today's workout.
                if (workout == null) {
                    startActivity(new Intent(getActivity(), WorkoutActivity.class));

                } else {
                    Intent workoutIntent = new Intent(getActivity(), WorkoutActivity.class);
                    workoutIntent.putExtra("workoutid", workout.getId());
                    startActivity(workoutIntent);

                }

            }
        });


    }


    @Override
    public void onResume() {
        // This runs every time the screen returns to the foreground, so changes made in
        // WorkoutActivity show up here without any manual refresh.
        super.onResume();
        setUpWorkout();
        setUpNextWorkout();
        setUpMaxValues();

    }

    /**
     * Reads the values from Workouts.maxValues by position: 0 squat, 1 bench, 2 shoulder, 3
     * deadlift, 4 row. The array must hold at least five entries.
     */
    private void setUpMaxValues() {

        String[] values = Workouts.maxValues();
        String squat = values[0];
        String bench = values[1];
        String shoulder = values[2];
        String deadlift = values[3];
        String row = values[4];






    }

    private void setUpWorkout() {

        // Only the single newest workout by date is fetched; its type decides which exercises the
        // last-workout panel shows.
        workouts = Workouts.find(Workouts.class, null, null, null, "date desc", "1");

        // With no workouts saved, the type defaults to A and the panel is hidden. The weight
        // fields keep whatever they held before.
        if (workouts.size() == 0) {
            workoutType = Constants.WORKOUT_A;
            lastWorkoutLinear.setVisibility(View.GONE);

        } else {

            lastWorkoutLinear.setVisibility(View.VISIBLE);
            lastWorkout = workouts.get(0);
            workoutType = lastWorkout.getWorkouttype();
            squatWeight = lastWorkout.getSquatweight();
            benchWeight = lastWorkout.getBenchweight();
            rowWeight = lastWorkout.getRowweight();
            shouldersWeight = lastWorkout.getShoulderweight();
            deadliftWeight = lastWorkout.getDeadliftweight();

            // The code reads indexes 0 to 4, so the list must have at least five entries. An empty
            // entry is shown as "0"; for example, a squat list whose third entry is "" puts "0" in
            // textViewSet3.
            List<String> squatSets = Workouts.getSetsToArray(lastWorkout.getSquatsets());

            if(squatSets.get(0).equals("")){
                textViewSet1.setText("0");
            }else {
                textViewSet1.setText(squatSets.get(0));
            }
            if(squatSets.get(1).equals("")){
                textViewSet2.setText("0");
            }else {
                textViewSet2.setText(squatSets.get(1));
            }
            if(squatSets.get(2).equals("")){
                textViewSet3.setText("0");
            }else {
                textViewSet3.setText(squatSets.get(2));
            }
            if(squatSets.get(3).equals("")){
                textViewSet4.setText("0");
            }else {
                textViewSet4.setText(squatSets.get(3));
            }
            if(squatSets.get(4).equals("")){
                textViewSet5.setText("0");
            }else {
                textViewSet5.setText(squatSets.get(4));
            }


            // Squat is done in both workout types, so its row is filled before the type check.
            exerciseWeightDetail1.setText(squatWeight + MainActivity.UNIT);

            // Any type other than WORKOUT_A gets the overhead press and deadlift layout.
            if (workoutType.equals(Constants.WORKOUT_A)) {

                List<String> benchSets = Workouts.getSetsToArray(lastWorkout.getBenchsets());
                List<String> rowSets = Workouts.getSetsToArray(lastWorkout.getRowsets());

                exercise2name.setText(getString(R.string.bench_press));
                exerciseWeightDetail2.setText(benchWeight + MainActivity.UNIT);
                exercise3name.setText(getString(R.string.barbell_row));
                // the deadlift layout may have hidden these
                textViewSet2third.setVisibility(View.VISIBLE);
                textViewSet3third.setVisibility(View.VISIBLE);
                textViewSet4third.setVisibility(View.VISIBLE);
                textViewSet5third.setVisibility(View.VISIBLE);
                exerciseWeightDetail3.setText(rowWeight + MainActivity.UNIT);

                // The second row is filled from the bench sets with the same empty-to-"0" rule as
                // squat.
                if(benchSets.get(0).equals("")){
                    textViewSet1second.setText("0");
                }else {
                    textViewSet1second.setText(benchSets.get(0));
                }
                if(benchSets.get(1).equals("")){
                    textViewSet2second.setText("0");
                }else {
                    textViewSet2second.setText(benchSets.get(1));
                }
                if(benchSets.get(2).equals("")){
                    textViewSet3second.setText("0");
                }else {
                    textViewSet3second.setText(benchSets.get(2));
                }
                if(benchSets.get(3).equals("")){
                    textViewSet4second.setText("0");
                }else {
                    textViewSet4second.setText(benchSets.get(3));
                }
                if(benchSets.get(4).equals("")){
                    textViewSet5second.setText("0");
                }else {
                    textViewSet5second.setText(benchSets.get(4));
                }


                // The third row shows all five row sets. This is why the visibility of its last
                // four cells was restored above.
                if(rowSets.get(0).equals("")){
                    textViewSet1third.setText("0");
                }else {
                    textViewSet1third.setText(rowSets.get(0));
                }
                if(rowSets.get(1).equals("")){
                    textViewSet2third.setText("0");
                }else {
                    textViewSet2third.setText(rowSets.get(1));
                }
                if(rowSets.get(2).equals("")){
                    textViewSet3third.setText("0");
                }else {
                    textViewSet3third.setText(rowSets.get(2));
                }
                if(rowSets.get(3).equals("")){
                    textViewSet4third.setText("0");
                }else {
                    textViewSet4third.setText(rowSets.get(3));
                }
                if(rowSets.get(4).equals("")){
                    textViewSet5third.setText("0");
                }else {
                    textViewSet5third.setText(rowSets.get(4));
                }




            } else {
                // Type B pairs overhead press with deadlift. The deadlift row uses only its first
                // cell.
                List<String> shoulderSets = Workouts.getSetsToArray(lastWorkout.getShouldersets());
                List<String> deadliftSets = Workouts.getSetsToArray(lastWorkout.getDeadliftsets());

                exercise2name.setText(getString(R.string.overhead_press));
                exerciseWeightDetail2.setText(shouldersWeight + MainActivity.UNIT);
                exercise3name.setText(getString(R.string.deadlift));
                // Deadlift shows a single set here, so cells two to five of the third row are
                // hidden. The A branch makes them visible again.
                textViewSet2third.setVisibility(View.GONE);
                textViewSet3third.setVisibility(View.GONE);
                textViewSet4third.setVisibility(View.GONE);
                textViewSet5third.setVisibility(View.GONE);
                exerciseWeightDetail3.setText(deadliftWeight + MainActivity.UNIT);

                // Overhead press sets go into the second row, with empty entries shown as "0".
                if(shoulderSets.get(0).equals("")){
                    textViewSet1second.setText("0");
                }else {
                    textViewSet1second.setText(shoulderSets.get(0));
                }
                if(shoulderSets.get(1).equals("")){
                    textViewSet2second.setText("0");
                }else {
                    textViewSet2second.setText(shoulderSets.get(1));
                }
                if(shoulderSets.get(2).equals("")){
                    textViewSet3second.setText("0");
                }else {
                    textViewSet3second.setText(shoulderSets.get(2));
                }
                if(shoulderSets.get(3).equals("")){
                    textViewSet4second.setText("0");
                }else {
                    textViewSet4second.setText(shoulderSets.get(3));
                }
                if(shoulderSets.get(4).equals("")){
                    textViewSet5second.setText("0");
                }else {
                    textViewSet5second.setText(shoulderSets.get(4));
                }


                // Only index 0 of the deadlift list is read, matching the single visible cell.
                if(deadliftSets.get(0).equals("")){
                    textViewSet1third.setText("0");
                }else {
                    textViewSet1third.setText(deadliftSets.get(0));
                }

            }
        }

    }

    private void setUpNextWorkout() {

        // Fetches the newest workout of each type. The type constants are concatenated into the
        // where clause.
        workoutsA = Workouts.find(Workouts.class, "workouttype = '" + Constants.WORKOUT_A + "'", null, null, "date desc", "1");
        workoutsB = Workouts.find(Workouts.class, "workouttype = '" + Constants.WORKOUT_B + "'", null, null, "date desc", "1");

        //Next workout will always be A if no workouts are added
        if (workouts.size() == 0) {
            workoutTypeNext = Constants.WORKOUT_A;
        } else {
            // Types alternate, so after A comes B and after B comes A. lastWorkoutNext becomes the
            // newest session of the upcoming type, which is the one that used that type's
            // exercises last.
            if (lastWorkout.getWorkouttype().equals(Constants.WORKOUT_A)) {
                if (workoutsB.size() > 0)
                    lastWorkoutNext = workoutsB.get(0);
                workoutTypeNext = Constants.WORKOUT_B;
            } else {
                if (workoutsA.size() > 0)
                    lastWorkoutNext = workoutsA.get(0);
                workoutTypeNext = Constants.WORKOUT_A;
            }
        }

        // Squat progresses from the newest workout of either type. If that session counted as
        // completed, the squat increment preference is added; for example, "100" plus "2.5" gives
        // "102.5". Otherwise the weight is repeated. With no history, the starting weight
        // preference is used.
        if(workouts.size()>0){
            if (workouts.get(0).isLastWorkoutCompleted(workouts.get(0), Constants.SQUAT))
                squatWeight = stringSumToDoubleToString(workouts.get(0).getSquatweight(), Workoutweights.getExerciseIncrements(getContext(), Workoutweights.SQUAT_INCREMENTS_PREF));
            else
                squatWeight = workouts.get(0).getSquatweight();
        }else{
            squatWeight = Workoutweights.getExerciseWeight(getContext(), Workoutweights.SQUAT_WEIGHT_PREF);
        }



        // This is true exactly when a workout of the upcoming type exists, which is also when
        // lastWorkoutNext was assigned in this call. With no workouts at all, the next type is A
        // and workoutsA is empty, so the else branch runs.
        if ((workoutTypeNext.equals(Constants.WORKOUT_A) && workoutsA.size() > 0) || (workoutTypeNext.equals(Constants.WORKOUT_B) && workoutsB.size() > 0)) {


            // Each of the four other lifts moves up by its own increment only if that lift was
            // completed in lastWorkoutNext. All four are computed, although only two are
            // displayed.
            if (lastWorkoutNext.isLastWorkoutCompleted(lastWorkoutNext, Constants.BENCH))
                benchWeight = stringSumToDoubleToString(lastWorkoutNext.getBenchweight(), Workoutweights.getExerciseIncrements(getContext(), Workoutweights.BENCH_INCREMENTS_PREF));
            else
                benchWeight = lastWorkoutNext.getBenchweight();

            if (lastWorkoutNext.isLastWorkoutCompleted(lastWorkoutNext, Constants.ROW))
                rowWeight = stringSumToDoubleToString(lastWorkoutNext.getRowweight(), Workoutweights.getExerciseIncrements(getContext(), Workoutweights.ROWS_INCREMENTS_PREF));
            else
                rowWeight = lastWorkoutNext.getRowweight();

            if (lastWorkoutNext.isLastWorkoutCompleted(lastWorkoutNext, Constants.DEADLIFT))
                deadliftWeight = stringSumToDoubleToString(lastWorkoutNext.getDeadliftweight(), Workoutweights.getExerciseIncrements(getContext(), Workoutweights.DEADLIFT_INCREMENTS_PREF));
            else
                deadliftWeight = lastWorkoutNext.getDeadliftweight();

            if (lastWorkoutNext.isLastWorkoutCompleted(lastWorkoutNext, Constants.SHOULDER))
                shouldersWeight = stringSumToDoubleToString(lastWorkoutNext.getShoulderweight(), Workoutweights.getExerciseIncrements(getContext(), Workoutweights.SHOULDER_INCREMENTS_PREF));
            else
                shouldersWeight = lastWorkoutNext.getShoulderweight();


        } else {

            // With no earlier session of the upcoming type, the four lifts start from their saved
            // starting weights.
            benchWeight = Workoutweights.getExerciseWeight(getContext(), Workoutweights.BENCH_WEIGHT_PREF);
            rowWeight = Workoutweights.getExerciseWeight(getContext(), Workoutweights.ROWS_WEIGHT_PREF);
            deadliftWeight = Workoutweights.getExerciseWeight(getContext(), Workoutweights.DEADLIFT_WEIGHT_PREF);
            shouldersWeight = Workoutweights.getExerciseWeight(getContext(), Workoutweights.SHOULDER_WEIGHT_PREF);
        }
        // From here on the weight fields hold display strings with the unit attached. setUpWorkout
        // reassigns them with raw values on the next resume.
        benchWeight = benchWeight + MainActivity.UNIT;
        rowWeight = rowWeight + MainActivity.UNIT;
        shouldersWeight = shouldersWeight + MainActivity.UNIT;
        deadliftWeight = deadliftWeight + MainActivity.UNIT;
        squatWeight = squatWeight + MainActivity.UNIT;

        // The second and third lines of the next-workout panel follow the upcoming type, in the
        // same layout as the last-workout panel.
        if (workoutTypeNext.equals(Constants.WORKOUT_A)) {

            exercise2nameNext.setText(getString(R.string.bench_press));
            exerciseWeightNext2.setText(benchWeight);
            exercise3nameNext.setText(getString(R.string.barbell_row));
            exerciseWeightNext3.setText(rowWeight);
        } else {
            exercise2nameNext.setText(getString(R.string.overhead_press));
            exerciseWeightNext2.setText(shouldersWeight);
            exercise3nameNext.setText(getString(R.string.deadlift));
            exerciseWeightNext3.setText(deadliftWeight);
        }

        // Squat is set last but is the same for both types.
        exerciseWeightNext1.setText(squatWeight);


    }

    /**
     * Parses both strings as doubles, adds them, rounds to two decimals with Utils.round, and
     * turns the result into a string. For example, "60" and "2.5" give 62.5. Double.parseDouble
     * throws NumberFormatException on text that is not a number.
     */
    private String stringSumToDoubleToString(String first, String second) {
        return "" + Utils.round(Double.parseDouble(first) + Double.parseDouble(second), 2);
    }

}
