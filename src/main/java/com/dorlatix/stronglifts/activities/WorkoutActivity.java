/*
 * Runs the screen for one workout session. It decides whether to log a new A or B workout or to
 * edit a stored one, fills three exercise rows of five tappable set circles with weights, and
 * writes the result back through Workouts. onCreate reads the intent extras to choose new or edit
 * mode and binds the views. It then calls setUpWorkout, which sets workoutType and the weights,
 * and only after that setUpAssistantExercises, which queries by workoutType. Tapping a set circle
 * counts reps down and restarts a rest timer, tapping a weight opens an edit dialog, and the save
 * menu item checks the circles before updating the loaded row or saving a new one.
 */
package com.dorlatix.stronglifts.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlatix.stronglifts.MainActivity;
import com.dorlatix.stronglifts.R;
import com.dorlatix.stronglifts.database.Assistant;
import com.dorlatix.stronglifts.database.Workouts;
import com.dorlatix.stronglifts.preferences.Workoutweights;
import com.dorlatix.stronglifts.ui.home.adapters.AssistantExercisesInWorkoutAdapterRecyclerView;
import com.dorlatix.stronglifts.utils.Constants;
import com.dorlatix.stronglifts.utils.DecimalInputTextWatcher;
import com.dorlatix.stronglifts.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Fields hold the view references and the per-session state that setUpWorkout, the click handlers
 * and saveWorkout share.
 */
public class WorkoutActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The five circles of the first row, which is always the squat. Their text is the rep count of
     * each set, and empty means the set was not done.
     */
    TextView textViewSet1;
    TextView textViewSet2;
    TextView textViewSet3;
    TextView textViewSet4;
    TextView textViewSet5;
    /**
     * Second-row circles: bench press on workout A, overhead press on workout B.
     */
    TextView textViewSet1second;
    TextView textViewSet2second;
    TextView textViewSet3second;
    TextView textViewSet4second;
    TextView textViewSet5second;
    /**
     * Third-row circles: barbell row on workout A. On workout B only the first is shown, for the
     * single deadlift set.
     */
    TextView textViewSet1third;
    TextView textViewSet2third;
    TextView textViewSet3third;
    TextView textViewSet4third;
    TextView textViewSet5third;
    /**
     * Weight labels per row. saveWorkout reads the weights back from their text, so whatever
     * changeWeight puts here is what gets stored.
     */
    TextView exerciseWeightDetail1;
    TextView exerciseWeightDetail2;
    TextView exerciseWeightDetail3;
    TextView unitTextview1;
    TextView unitTextview2;
    TextView unitTextview3;
    TextView exercise2name;
    TextView exercise3name;
    TextView exercise3SetsReps;
    /**
     * True when editing a stored workout loaded into updateWorkout. It is set in onCreate and
     * steers setUpWorkout, the menu and saveWorkout.
     */
    boolean isUpdate = false;
    /**
     * Date for a new workout in epoch millis from the intent. 0 means none was given: onCreate
     * treats that as edit mode when extras exist, and saveWorkout treats it as no date to set.
     */
    long datemilli=0;

    RelativeLayout chronometerLayout;
    RecyclerView assistantExercises;

    /**
     * Weights are kept as text because the Workouts getters and setters used here pass them as
     * strings. Parsing to double happens only in stringSumToDoubleToString.
     */
    String squatWeight;
    String deadliftWeight;
    String benchWeight;
    String rowWeight;
    String shouldersWeight;
    /**
     * Either Constants.WORKOUT_A or WORKOUT_B. It decides which exercises fill rows two and three,
     * which assistant exercises load and which completeness rules apply.
     */
    String workoutType;

    /**
     * Most recent stored workout of the type about to be logged, when one exists; it is the source
     * of the bench, row, deadlift and shoulder weights. updateWorkout is the row being edited in
     * edit mode.
     */
    Workouts lastWorkout;
    Workouts updateWorkout;

    /**
     * Query results of at most one row each: the newest workout overall, the newest A and the
     * newest B.
     */
    List<Workouts> workouts;
    List<Workouts> workoutsA;
    List<Workouts> workoutsB;

    Chronometer timer;
    Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout);

        // Bundle.getLong returns 0 for a missing key, so an intent carrying only workoutid lands
        // in edit mode. One with a nonzero datemilli starts a new workout on that date. With no
        // extras at all, isUpdate stays false and the title is left unchanged.
        extras = getIntent().getExtras();
        if(extras !=null)
        {
            SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy-MM-dd");
            datemilli =extras.getLong("datemilli");
            if(datemilli==0) {
                long id = extras.getLong("workoutid");
                // The id must match a stored row, because updateWorkout is used directly by
                // getDate here and throughout setUpWorkout.
                updateWorkout = Workouts.findById(Workouts.class, id);
                isUpdate = true;
                setTitle(sdf_date.format(updateWorkout.getDate().getTime()));
            }
            else
            {
                // The title shows the chosen day as yyyy-MM-dd, built from the passed millis.
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(datemilli);
                setTitle(sdf_date.format(cal.getTime()));
            }
        }


        // Every set circle sends taps to this activity's onClick, which tells the circles apart by
        // identity.
        textViewSet1 = findViewById(R.id.textViewSet1);
        textViewSet2 = findViewById(R.id.textViewSet2);
        textViewSet3 = findViewById(R.id.textViewSet3);
        textViewSet4 = findViewById(R.id.textViewSet4);
        textViewSet5 = findViewById(R.id.textViewSet5);
        textViewSet1.setOnClickListener(this);
        textViewSet2.setOnClickListener(this);
        textViewSet3.setOnClickListener(this);
        textViewSet4.setOnClickListener(this);
        textViewSet5.setOnClickListener(this);

        textViewSet1second = findViewById(R.id.textViewSet1second);
        textViewSet2second = findViewById(R.id.textViewSet2second);
        textViewSet3second = findViewById(R.id.textViewSet3second);
        textViewSet4second = findViewById(R.id.textViewSet4second);
        textViewSet5second = findViewById(R.id.textViewSet5second);
        textViewSet1second.setOnClickListener(this);
        textViewSet2second.setOnClickListener(this);
        textViewSet3second.setOnClickListener(this);
        textViewSet4second.setOnClickListener(this);
        textViewSet5second.setOnClickListener(this);

        textViewSet1third = findViewById(R.id.textViewSet1third);
        textViewSet2third = findViewById(R.id.textViewSet2third);
        textViewSet3third = findViewById(R.id.textViewSet3third);
        textViewSet4third = findViewById(R.id.textViewSet4third);
        textViewSet5third = findViewById(R.id.textViewSet5third);
        textViewSet1third.setOnClickListener(this);
        textViewSet2third.setOnClickListener(this);
        textViewSet3third.setOnClickListener(this);
        textViewSet4third.setOnClickListener(this);
        textViewSet5third.setOnClickListener(this);

        unitTextview1 = findViewById(R.id.unitTextview1);
        unitTextview2 = findViewById(R.id.unitTextview2);
        unitTextview3 = findViewById(R.id.unitTextview3);
        // Unit labels come from a static field on MainActivity, so they show whatever that field
        // holds when this screen opens.
        unitTextview1.setText(MainActivity.UNIT);
        unitTextview2.setText(MainActivity.UNIT);
        unitTextview3.setText(MainActivity.UNIT);

        exerciseWeightDetail1 = findViewById(R.id.exerciseWeightDetail1);
        exercise2name = findViewById(R.id.exercise2name);
        exerciseWeightDetail2 = findViewById(R.id.exerciseWeightDetail2);
        exercise3name = findViewById(R.id.exercise3name);
        exercise3SetsReps = findViewById(R.id.exercise3SetsReps);
        exerciseWeightDetail3 = findViewById(R.id.exerciseWeightDetail3);

        timer = findViewById(R.id.timer);
        chronometerLayout = findViewById(R.id.chronometerLayout);
        // The rest timer panel starts hidden; onClick shows it after a counted set tap.
        chronometerLayout.setVisibility(View.GONE);
        assistantExercises = findViewById(R.id.assistantExercises);

        // Order matters: setUpWorkout assigns workoutType, which setUpAssistantExercises puts into
        // its query. Swapped, the query text would contain null.
        setUpWorkout();
        setUpAssistantExercises();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the assistant exercises each time the activity returns after being stopped, so
        // the list matches the database rows at that moment.
        setUpAssistantExercises();
    }

    private void setUpAssistantExercises()
    {
        // Finds the Assistant rows whose workouttype column equals the current workoutType, with
        // the where clause built by string concatenation. Each call gives the RecyclerView a fresh
        // adapter and layout manager.
        List<Assistant> assistantExercisesArray = Assistant.find(Assistant.class,"workouttype='" + workoutType+ "'",null);
        AssistantExercisesInWorkoutAdapterRecyclerView mAdapter = new AssistantExercisesInWorkoutAdapterRecyclerView(assistantExercisesArray,this,WorkoutActivity.this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        assistantExercises.setLayoutManager(layoutManager);
        assistantExercises.setAdapter(mAdapter);
    }

    private void setUpWorkout() {
        // New-workout branch: picks the type by alternating from the newest stored workout, then
        // derives each weight from history or from the Workoutweights preferences.
        if (!isUpdate) {
            //get the last 1 workout from db
            workouts = Workouts.find(Workouts.class, null, null, null, "date desc", "1"); // Recall last workout to get weight

            // The type-specific queries let the non-squat exercises progress from the last session
            // of the same type, not from the last session overall.
            workoutsA = Workouts.find(Workouts.class, "workouttype = '" + Constants.WORKOUT_A + "'", null, null, "date desc", "1");
            workoutsB = Workouts.find(Workouts.class, "workouttype = '" + Constants.WORKOUT_B + "'", null, null, "date desc", "1");


            // With no history, the first workout is always A.
            if (workouts.size() == 0) { // No workout exists
                workoutType = Constants.WORKOUT_A;
            } else {
                lastWorkout = workouts.get(0);
                // Types alternate, A then B then A. lastWorkout is replaced by the newest workout
                // of the upcoming type; if none exists it stays the newest workout of the other
                // type, and the test below sends the weights to preference defaults instead.
                // Example: history A, B, A gives B next, with lastWorkout set to that earlier B.
                if (lastWorkout.getWorkouttype().equals(Constants.WORKOUT_A)) {
                    if (workoutsB.size() > 0)
                        lastWorkout = workoutsB.get(0);
                    workoutType = Constants.WORKOUT_B;

                } else {
                    if (workoutsA.size() > 0)
                        lastWorkout = workoutsA.get(0);
                    workoutType = Constants.WORKOUT_A;
                }
            }
            // Squat appears in both types, so it progresses from the newest workout of either
            // type. If the SQUAT check on that workout is true, the squat increment preference is
            // added; for example "60" plus "2.5" gives 62.5 through stringSumToDoubleToString.
            // Otherwise the old weight repeats.
            if (workouts.size() > 0) {
                if (workouts.get(0).isLastWorkoutCompleted(workouts.get(0), Constants.SQUAT))// increase weight only if the last workout was completed
                    squatWeight = stringSumToDoubleToString(workouts.get(0).getSquatweight(), Workoutweights.getExerciseIncrements(getApplicationContext(), Workoutweights.SQUAT_INCREMENTS_PREF));
                else
                    squatWeight = workouts.get(0).getSquatweight();
            } else {
                squatWeight = Workoutweights.getExerciseWeight(getApplicationContext(), Workoutweights.SQUAT_WEIGHT_PREF);
            }

            // True only when lastWorkout is of the upcoming type, so its bench, row, deadlift and
            // shoulder values come from a matching session. All four are computed, though a type
            // shows only two of them.
            if ((workoutType.equals(Constants.WORKOUT_A) && workoutsA.size() > 0) || (workoutType.equals(Constants.WORKOUT_B) && workoutsB.size() > 0)) {
                // Each exercise follows the squat rule: add its own increment preference when the
                // check for that exercise is true, otherwise repeat the stored weight.
                if (lastWorkout.isLastWorkoutCompleted(lastWorkout, Constants.BENCH))
                    benchWeight = stringSumToDoubleToString(lastWorkout.getBenchweight(), Workoutweights.getExerciseIncrements(getApplicationContext(), Workoutweights.BENCH_INCREMENTS_PREF));
                else
                    benchWeight = lastWorkout.getBenchweight();
                if (lastWorkout.isLastWorkoutCompleted(lastWorkout, Constants.ROW))
                    rowWeight = stringSumToDoubleToString(lastWorkout.getRowweight(), Workoutweights.getExerciseIncrements(getApplicationContext(), Workoutweights.ROWS_INCREMENTS_PREF));
                else
                    rowWeight = lastWorkout.getRowweight();
                if (lastWorkout.isLastWorkoutCompleted(lastWorkout, Constants.DEADLIFT))
                    deadliftWeight = stringSumToDoubleToString(lastWorkout.getDeadliftweight(), Workoutweights.getExerciseIncrements(getApplicationContext(), Workoutweights.DEADLIFT_INCREMENTS_PREF));
                else
                    deadliftWeight = lastWorkout.getDeadliftweight();
                if (lastWorkout.isLastWorkoutCompleted(lastWorkout, Constants.SHOULDER))
                    shouldersWeight = stringSumToDoubleToString(lastWorkout.getShoulderweight(), Workoutweights.getExerciseIncrements(getApplicationContext(), Workoutweights.SHOULDER_INCREMENTS_PREF));
                else
                    shouldersWeight = lastWorkout.getShoulderweight();
            } else {
                // No earlier session of this type exists, so starting weights come from the
                // Workoutweights preferences.
                benchWeight = Workoutweights.getExerciseWeight(getApplicationContext(), Workoutweights.BENCH_WEIGHT_PREF);
                rowWeight = Workoutweights.getExerciseWeight(getApplicationContext(), Workoutweights.ROWS_WEIGHT_PREF);
                deadliftWeight = Workoutweights.getExerciseWeight(getApplicationContext(), Workoutweights.DEADLIFT_WEIGHT_PREF);
                shouldersWeight = Workoutweights.getExerciseWeight(getApplicationContext(), Workoutweights.SHOULDER_WEIGHT_PREF);
                shouldersWeight = Workoutweights.getExerciseWeight(getApplicationContext(), Workoutweights.SHOULDER_WEIGHT_PREF);
            }
            // Labels, weights and tap handlers for rows two and three follow the type. Each
            // handler opens changeWeight for the matching exercise, so the edited value lands in
            // that label.
            if (workoutType.equals(Constants.WORKOUT_A)) {
                exercise2name.setText(WorkoutActivity.this.getString(R.string.bench_press));
                exerciseWeightDetail2.setText(benchWeight);
                exerciseWeightDetail2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeWeight(exerciseWeightDetail2, Constants.BENCH);

                    }
                });

                exercise3name.setText(WorkoutActivity.this.getString(R.string.barbell_row));
                // Sets-by-reps label: row is five sets here, while deadlift on B is one set.
                exercise3SetsReps.setText("5x5");
                exerciseWeightDetail3.setText(rowWeight);
                exerciseWeightDetail3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeWeight(exerciseWeightDetail3, Constants.ROW);

                    }
                });
            } else {
                exercise2name.setText(WorkoutActivity.this.getString(R.string.overhead_press));
                exerciseWeightDetail2.setText(shouldersWeight);
                exerciseWeightDetail2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeWeight(exerciseWeightDetail2, Constants.SHOULDER);

                    }
                });

                exercise3name.setText(WorkoutActivity.this.getString(R.string.deadlift));
                exercise3SetsReps.setText("1x5");
                // Workout B has one deadlift set, so third-row circles two to five are hidden.
                // isWorkoutCompleted and saveWorkout then require only the first of them.
                textViewSet2third.setVisibility(View.GONE);
                textViewSet3third.setVisibility(View.GONE);
                textViewSet4third.setVisibility(View.GONE);
                textViewSet5third.setVisibility(View.GONE);
                exerciseWeightDetail3.setText(deadliftWeight);
                exerciseWeightDetail3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeWeight(exerciseWeightDetail3, Constants.DEADLIFT);

                    }
                });
            }
            // Squat is always row one; its weight and edit handler are set for both types.
            exerciseWeightDetail1.setText(squatWeight);
            exerciseWeightDetail1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeWeight(exerciseWeightDetail1, Constants.SQUAT);

                }
            });
        } else {
            // Edit branch: weights come straight from the stored row, with no progression applied.
            workoutType = updateWorkout.getWorkouttype();
            squatWeight = updateWorkout.getSquatweight();
            benchWeight = updateWorkout.getBenchweight();
            rowWeight = updateWorkout.getRowweight();
            deadliftWeight = updateWorkout.getDeadliftweight();
            shouldersWeight = updateWorkout.getShoulderweight();

            // getSetsToArray must return at least five entries, or get(4) throws. Empty entries
            // are shown as "0", so they count as filled for isWorkoutCompleted and saveWorkout,
            // and a re-save stores 0 rather than empty.
            List<String> squatSets = Workouts.getSetsToArray(updateWorkout.getSquatsets());
            if (squatSets.get(0).equals("")) textViewSet1.setText("0");
            else textViewSet1.setText(squatSets.get(0));
            if (squatSets.get(1).equals("")) textViewSet2.setText("0");
            else textViewSet2.setText(squatSets.get(1));
            if (squatSets.get(2).equals("")) textViewSet3.setText("0");
            else textViewSet3.setText(squatSets.get(2));
            if (squatSets.get(3).equals("")) textViewSet4.setText("0");
            else textViewSet4.setText(squatSets.get(3));
            if (squatSets.get(4).equals("")) textViewSet5.setText("0");
            else textViewSet5.setText(squatSets.get(4));
            // Sets each squat circle's background to the filled or empty style based on the text
            // just set.
            setCircleTextview(textViewSet1);
            setCircleTextview(textViewSet2);
            setCircleTextview(textViewSet3);
            setCircleTextview(textViewSet4);
            setCircleTextview(textViewSet5);


            // Rows two and three load from the set lists of the exercises this type uses.
            if (workoutType.equals(Constants.WORKOUT_A)) {
                List<String> benchSets = Workouts.getSetsToArray(updateWorkout.getBenchsets());
                List<String> rowSets = Workouts.getSetsToArray(updateWorkout.getRowsets());
                if (benchSets.get(0).equals("")) textViewSet1second.setText("0");
                else textViewSet1second.setText(benchSets.get(0));
                if (benchSets.get(1).equals("")) textViewSet2second.setText("0");
                else textViewSet2second.setText(benchSets.get(1));
                if (benchSets.get(2).equals("")) textViewSet3second.setText("0");
                else textViewSet3second.setText(benchSets.get(2));
                if (benchSets.get(3).equals("")) textViewSet4second.setText("0");
                else textViewSet4second.setText(benchSets.get(3));
                if (benchSets.get(4).equals("")) textViewSet5second.setText("0");
                else textViewSet5second.setText(benchSets.get(4));

                if (rowSets.get(0).equals("")) textViewSet1third.setText("0");
                else textViewSet1third.setText(rowSets.get(0));
                if (rowSets.get(1).equals("")) textViewSet2third.setText("0");
                else textViewSet2third.setText(rowSets.get(1));
                if (rowSets.get(2).equals("")) textViewSet3third.setText("0");
                else textViewSet3third.setText(rowSets.get(2));
                if (rowSets.get(3).equals("")) textViewSet4third.setText("0");
                else textViewSet4third.setText(rowSets.get(3));
                if (rowSets.get(4).equals("")) textViewSet5third.setText("0");
                else textViewSet5third.setText(rowSets.get(4));

            } else {
                List<String> shouldersSets = Workouts.getSetsToArray(updateWorkout.getShouldersets());
                List<String> deadliftSets = Workouts.getSetsToArray(updateWorkout.getDeadliftsets());
                if (shouldersSets.get(0).equals("")) textViewSet1second.setText("0");
                else textViewSet1second.setText(shouldersSets.get(0));
                if (shouldersSets.get(1).equals("")) textViewSet2second.setText("0");
                else textViewSet2second.setText(shouldersSets.get(1));
                if (shouldersSets.get(2).equals("")) textViewSet3second.setText("0");
                else textViewSet3second.setText(shouldersSets.get(2));
                if (shouldersSets.get(3).equals("")) textViewSet4second.setText("0");
                else textViewSet4second.setText(shouldersSets.get(3));
                if (shouldersSets.get(4).equals("")) textViewSet5second.setText("0");
                else textViewSet5second.setText(shouldersSets.get(4));

                // On B only the single deadlift set is loaded. Third-row circles two to five stay
                // empty and are hidden below.
                if (deadliftSets.get(0).equals("")) textViewSet1third.setText("0");
                else textViewSet1third.setText(deadliftSets.get(0));
            }
            // Backgrounds for rows two and three are set after loading, so the empty hidden
            // circles get the empty style.
            setCircleTextview(textViewSet1second);
            setCircleTextview(textViewSet2second);
            setCircleTextview(textViewSet3second);
            setCircleTextview(textViewSet4second);
            setCircleTextview(textViewSet5second);
            setCircleTextview(textViewSet1third);
            setCircleTextview(textViewSet2third);
            setCircleTextview(textViewSet3third);
            setCircleTextview(textViewSet4third);
            setCircleTextview(textViewSet5third);

            // Same labels and handlers as the new-workout branch, but fed from the stored weights.
            if (workoutType.equals(Constants.WORKOUT_A)) {
                exercise2name.setText(WorkoutActivity.this.getString(R.string.bench_press));
                exerciseWeightDetail2.setText(benchWeight);
                exercise3name.setText(WorkoutActivity.this.getString(R.string.barbell_row));
                exercise3SetsReps.setText("5x5");
                exerciseWeightDetail3.setText(rowWeight);
                exerciseWeightDetail2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeWeight(exerciseWeightDetail2, Constants.BENCH);

                    }
                });
                exerciseWeightDetail3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeWeight(exerciseWeightDetail3, Constants.ROW);

                    }
                });
            } else {
                exercise2name.setText(WorkoutActivity.this.getString(R.string.overhead_press));
                exerciseWeightDetail2.setText(shouldersWeight);
                exerciseWeightDetail2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeWeight(exerciseWeightDetail2, Constants.SHOULDER);

                    }
                });
                exercise3name.setText(WorkoutActivity.this.getString(R.string.deadlift));
                exercise3SetsReps.setText("1x5");
                textViewSet2third.setVisibility(View.GONE);
                textViewSet3third.setVisibility(View.GONE);
                textViewSet4third.setVisibility(View.GONE);
                textViewSet5third.setVisibility(View.GONE);
                exerciseWeightDetail3.setText(deadliftWeight);
                exerciseWeightDetail3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeWeight(exerciseWeightDetail3, Constants.DEADLIFT);

                    }
                });
            }
            exerciseWeightDetail1.setText(squatWeight);
            exerciseWeightDetail1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeWeight(exerciseWeightDetail1, Constants.SQUAT);

                }
            });
        }
    }

    @Override
    public void onClick(View v) {

        // Only the set circles react here; any other view using this listener is ignored.
        if (v.equals(textViewSet1) || v.equals(textViewSet2) || v.equals(textViewSet3) || v.equals(textViewSet4) || v.equals(textViewSet5)
                || v.equals(textViewSet1second) || v.equals(textViewSet2second) || v.equals(textViewSet3second) || v.equals(textViewSet4second) || v.equals(textViewSet5second)
                || v.equals(textViewSet1third) || v.equals(textViewSet2third) || v.equals(textViewSet3third) || v.equals(textViewSet4third) || v.equals(textViewSet5third)) {

            TextView tvClicked=(TextView)v;
            // The circle's text changes before the check below, so the test sees the value after
            // this tap.
            circleTextviewClicked(tvClicked);
            // Stopping the timer and then setting its base to elapsedRealtime restarts the rest
            // timer from zero on each counted tap. The panel shows only while the workout is still
            // incomplete and the tapped circle now holds a count. Tapping a circle back to empty,
            // or filling the last circle, hides it.
            timer.stop();
            if(!isWorkoutCompleted() && !tvClicked.getText().toString().equals("")) {
                chronometerLayout.setVisibility(View.VISIBLE);
                timer.setBase(SystemClock.elapsedRealtime());
                timer.start();
            }else {
                chronometerLayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.workout, menu);
        // Delete appears only when editing a stored workout, since updateWorkout is null
        // otherwise.
        if(!isUpdate)
            menu.findItem(R.id.deleteWorkout).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id)
        {
            case R.id.saveWorkout:
                // saveWorkout may leave the activity open if circles are still empty.
                saveWorkout();
                break;
            case R.id.deleteWorkout:
                // Deletion asks for confirmation first; on Yes the stored row is deleted and the
                // screen closes. If delete or finish throws, the exception is dropped, the screen
                // stays open and the dialog is still dismissed.
                AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Confirmation")
                .setMessage("Are you sure you want to Delete")
                .setIcon(getResources().getDrawable(R.drawable.ic_delete))
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        try {
                            updateWorkout.delete();
                            finish();
                        }catch (Exception e){}
                        dialog.dismiss();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                dialog.show();
                break;
        }


        // Every item is reported as handled, including ids the switch does not match.
        return true;
    }

    /**
     * Cycles a set circle on each tap: empty becomes 5, a number n above 1 becomes n-1, and 1
     * becomes empty. Example sequence: empty, 5, 4, 3, 2, 1, empty. The background switches
     * between the filled and empty styles to match. The text must be empty or an integer, or
     * parseInt throws.
     */
    private void circleTextviewClicked(TextView tv) {
        String w = tv.getText().toString();
        if (w.equals("")) {
            tv.setText("5");
            tv.setBackgroundResource(R.drawable.rounded_textview);

        } else if (w.equals("1")) {
            tv.setText("");
            tv.setBackgroundResource(R.drawable.rounded_empty_textview);
        } else {
            int tvWeightInt = Integer.parseInt(w);
            tv.setText("" + (tvWeightInt - 1));
            tv.setBackgroundResource(R.drawable.rounded_textview);
        }
    }

    /**
     * Only sets the background style from the current text: empty text gets the empty style,
     * anything else the filled style.
     */
    private void setCircleTextview(TextView tv) {
        String w = tv.getText().toString();
        if (w.equals("")) {
            tv.setBackgroundResource(R.drawable.rounded_empty_textview);
        } else {
            tv.setText(w);
            tv.setBackgroundResource(R.drawable.rounded_textview);
        }
    }
    /**
     * A needs all fifteen circles filled. B needs the five squat circles, the five second-row
     * circles and only the first third-row circle, matching the hidden deadlift circles. Any
     * non-empty text counts as filled, including "0".
     */
    private boolean isWorkoutCompleted()
    {
        if (workoutType.equals(Constants.WORKOUT_A)) {
            if (!"".equals(textViewSet1.getText().toString()) && !"".equals(textViewSet2.getText().toString())
                    && !"".equals(textViewSet3.getText().toString()) && !"".equals(textViewSet4.getText().toString())
                    && !"".equals(textViewSet5.getText().toString()) &&
                    !"".equals(textViewSet1second.getText().toString()) && !"".equals(textViewSet2second.getText().toString())
                    && !"".equals(textViewSet3second.getText().toString()) && !"".equals(textViewSet4second.getText().toString())
                    && !"".equals(textViewSet5second.getText().toString()) &&
                    !"".equals(textViewSet1third.getText().toString()) && !"".equals(textViewSet2third.getText().toString())
                    && !"".equals(textViewSet3third.getText().toString()) && !"".equals(textViewSet4third.getText().toString())
                    && !"".equals(textViewSet5third.getText().toString())) {
                    return true;
            }
        }
        else
        {
            if (!"".equals(textViewSet1.getText().toString()) && !"".equals(textViewSet2.getText().toString())
                    && !"".equals(textViewSet3.getText().toString()) && !"".equals(textViewSet4.getText().toString())
                    && !"".equals(textViewSet5.getText().toString())
                    && !"".equals(textViewSet1third.getText().toString())&&
                    !"".equals(textViewSet1second.getText().toString()) && !"".equals(textViewSet2second.getText().toString())
                    && !"".equals(textViewSet3second.getText().toString()) && !"".equals(textViewSet4second.getText().toString())
                    && !"".equals(textViewSet5second.getText().toString())) {
                    return true;
            }

        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back goes through a confirmation. Only Yes runs the default back handling; No just
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(this.getString(R.string.confirmation))
                .setMessage("Do you want to exit workout? ")
                .setPositiveButton(this.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        WorkoutActivity.super.onBackPressed();
                    }
                })
                .setNegativeButton(this.getString(R.string.no), null).show();
    }

    /**
     * Parses both texts as doubles, adds them, passes the sum through Utils.round with 2 and
     * returns it as text by concatenation. Whole numbers come back with a decimal part, for
     * example "60" and "5" give "65.0". Non-numeric input throws NumberFormatException.
     */
    private String stringSumToDoubleToString(String num1, String num2) {
        double weight1 = Double.parseDouble(num1);
        double weight2 = Double.parseDouble(num2);
        double sumWeight = weight1 + weight2;
        sumWeight = Utils.round(sumWeight, 2);
        return "" + sumWeight;
    }

    public void saveWorkout() {
        // Collects all fifteen circle texts; rows beyond what the type needs are read anyway.
        String set1First = textViewSet1.getText().toString();
        String set2First = textViewSet2.getText().toString();
        String set3First = textViewSet3.getText().toString();
        String set4First = textViewSet4.getText().toString();
        String set5First = textViewSet5.getText().toString();

        String set1Second = textViewSet1second.getText().toString();
        String set2Second = textViewSet2second.getText().toString();
        String set3Second = textViewSet3second.getText().toString();
        String set4Second = textViewSet4second.getText().toString();
        String set5Second = textViewSet5second.getText().toString();

        String set1Third = textViewSet1third.getText().toString();
        String set2Third = textViewSet2third.getText().toString();
        String set3Third = textViewSet3third.getText().toString();
        String set4Third = textViewSet4third.getText().toString();
        String set5Third = textViewSet5third.getText().toString();


        // Shared gate for both types: all five squat circles, all five second-row circles and the
        // first third-row circle must be non-empty. Otherwise the not-finished toast shows and
        // nothing is written.
        if (!(set1First.equals("") || set2First.equals("") || set3First.equals("") || set4First.equals("") || set5First.equals(""))
                && !(set1Second.equals("") || set2Second.equals("") || set3Second.equals("") || set4Second.equals("") || set5Second.equals("")) &&
                !(set1Third.equals(""))) {

            Workouts currentWorkout = new Workouts();
            // Weights are read from the labels, so edits made through changeWeight are what gets
            // stored.
            squatWeight = exerciseWeightDetail1.getText().toString();
            if (workoutType.equals(Constants.WORKOUT_A)) {
                // Workout A also needs third-row circles two to five. Returning here leaves the
                // activity open without saving.
                if (set2Third.equals("") || set3Third.equals("") || set4Third.equals("") || set5Third.equals("")) {
                    Toast.makeText(WorkoutActivity.this, this.getString(R.string.workout_not_finished), Toast.LENGTH_SHORT).show();
                    return;
                }

                benchWeight = exerciseWeightDetail2.getText().toString();
                rowWeight = exerciseWeightDetail3.getText().toString();
                // In edit mode the loaded row gets the new weights and sets. currentWorkout is
                // still filled, but it is saved only in new-workout mode.
                if(isUpdate)
                {
                    updateWorkout.setWorkoutA(squatWeight, benchWeight, rowWeight);
                    updateWorkout.setWorkoutASets(set1First, set2First, set3First, set4First, set5First, set1Second, set2Second, set3Second, set4Second, set5Second, set1Third, set2Third, set3Third, set4Third, set5Third);
                }
                currentWorkout.setWorkoutA(squatWeight, benchWeight, rowWeight);
                currentWorkout.setWorkoutASets(set1First, set2First, set3First, set4First, set5First, set1Second, set2Second, set3Second, set4Second, set5Second, set1Third, set2Third, set3Third, set4Third, set5Third);
                currentWorkout.setWorkouttype(Constants.WORKOUT_A);
            } else {
                shouldersWeight = exerciseWeightDetail2.getText().toString();
                deadliftWeight = exerciseWeightDetail3.getText().toString();
                if(isUpdate)
                {
                    updateWorkout.setWorkoutB(squatWeight, shouldersWeight, deadliftWeight);
                    // B stores one deadlift set, taken from the first third-row circle.
                    updateWorkout.setWorkoutBSets(set1First, set2First, set3First, set4First, set5First, set1Second, set2Second, set3Second, set4Second, set5Second, set1Third);
                }
                currentWorkout.setWorkoutB(squatWeight, shouldersWeight, deadliftWeight);
                currentWorkout.setWorkoutBSets(set1First, set2First, set3First, set4First, set5First, set1Second, set2Second, set3Second, set4Second, set5Second, set1Third);
                currentWorkout.setWorkouttype(Constants.WORKOUT_B);
            }

            // Edit mode saves the existing row and keeps its date. New mode saves a fresh row,
            // dated from datemilli when one was passed.
            if (isUpdate) {
                updateWorkout.save();
            }
            else {
                if(datemilli!=0)
                {
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(datemilli);
                    currentWorkout.setDate(cal);
                }
                currentWorkout.save();

            }
            // After either save the activity finishes.
            Toast.makeText(WorkoutActivity.this, this.getString(R.string.saved), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(WorkoutActivity.this, this.getString(R.string.workout_not_finished), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Hides the rest timer panel only; the Chronometer keeps counting until the next set tap calls
     * stop.
     */
    public void removeChronometer(View v)
    {
        chronometerLayout.setVisibility(View.GONE);
    }

    /**
     * Opens a numeric input dialog titled with the exercise's display name. On OK with non-empty
     * text, it writes that text to the given weight label. Nothing is stored until saveWorkout
     * reads the label.
     */
    private void changeWeight(final TextView tv, String exerciseName) {
        // An exerciseName outside the five constants leaves the name part of the title empty.
        String name = "";
        if (exerciseName.equals(Constants.SQUAT))
            name = this.getString(R.string.squat);
        else if (exerciseName.equals(Constants.DEADLIFT))
            name = this.getString(R.string.deadlift);
        else if (exerciseName.equals(Constants.SHOULDER))
            name = this.getString(R.string.overhead_press);
        else if (exerciseName.equals(Constants.ROW))
            name = this.getString(R.string.barbell_row);
        else if (exerciseName.equals(Constants.BENCH))
            name = this.getString(R.string.bench_press);

        final EditText input = new EditText(this.getApplicationContext());
        input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Uses a decimal, signed numeric keyboard; DecimalInputTextWatcher is given 2 for this
        // field.
        input.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
        input.addTextChangedListener(new DecimalInputTextWatcher(input, 2));
        // OK gets a null listener here and a real one in onShow, because a builder listener would
        // close the dialog on every click. Attaching the listener to the button after show keeps
        // the dialog open when the input is empty.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(input)
                .setTitle(name + " " + this.getApplicationContext().getString(R.string.weight))
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog) {

                Button b = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Empty text shows a fill-all-fields toast and leaves the dialog open.
                        // Otherwise the label takes the text as typed and the dialog closes.
                        String newValueString = input.getText().toString();
                        if (!newValueString.equals("")) {
                            tv.setText(newValueString);
                            Toast.makeText(WorkoutActivity.this.getApplicationContext(), WorkoutActivity.this.getString(R.string.saved), Toast.LENGTH_SHORT).show();
                            dialog.dismiss();

                        } else {
                            Toast.makeText(WorkoutActivity.this.getApplicationContext(), WorkoutActivity.this.getString(R.string.please_fill_all_fields), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });

        alertDialog.show();

    }

}
