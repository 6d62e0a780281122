/*
 * Collects a starting weight for five lifts and a weight unit, stores them through Workoutweights,
 * then opens MainActivity. onCreate binds the five fields and gives each a
 * DecimalInputTextWatcher, and a spinner listener keeps the unit field in step with the chosen
 * item. The save menu item calls saveWeights, which writes only when all five weights and the unit
 * are non-empty and shows a toast otherwise.
 */
package com.dorlatix.stronglifts;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlatix.stronglifts.preferences.Workoutweights;
import com.dorlatix.stronglifts.utils.DecimalInputTextWatcher;

public class SetUpActivity extends AppCompatActivity {

    Spinner weightUnit;
    /**
     * Starts empty and is filled only by the spinner listener below, so saveWeights refuses to
     * save until a unit has been chosen.
     */
    String unit = "";
    EditText squatInitialWeight,benchInitialWeight,rowInitialWeight,shouldersInitialWeight,deadliftInitialWeight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up);
        weightUnit = findViewById(R.id.weightUnit);
        squatInitialWeight = findViewById(R.id.squatInitialWeight);
        benchInitialWeight = findViewById(R.id.benchInitialWeight);
        rowInitialWeight = findViewById(R.id.rowInitialWeight);
        shouldersInitialWeight = findViewById(R.id.shouldersInitialWeight);
        deadliftInitialWeight = findViewById(R.id.deadliftInitialWeight);
        // Each field gets its own watcher bound to that field, all with the same argument 2.
        squatInitialWeight.addTextChangedListener(new DecimalInputTextWatcher(squatInitialWeight,2));
        benchInitialWeight.addTextChangedListener(new DecimalInputTextWatcher(benchInitialWeight,2));
        rowInitialWeight.addTextChangedListener(new DecimalInputTextWatcher(rowInitialWeight,2));
        shouldersInitialWeight.addTextChangedListener(new DecimalInputTextWatcher(shouldersInitialWeight,2));
        deadliftInitialWeight.addTextChangedListener(new DecimalInputTextWatcher(deadliftInitialWeight,2));

        weightUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the text of the selected item rather than its position, so the unit saved
                // later is the label the spinner shows.
                unit = weightUnit.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.workout, menu);
        return true;

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, but only saveWorkout has any effect.
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.saveWorkout) {
            saveWeights();
        }

        return true;
    }
    public void saveWeights(){
        String squatWeight = squatInitialWeight.getText().toString();
        String benchWeight = benchInitialWeight.getText().toString();
        String rowWeight = rowInitialWeight.getText().toString();
        String shouldersWeight = shouldersInitialWeight.getText().toString();
        String deadliftWeight = deadliftInitialWeight.getText().toString();
        // Nothing is written unless all six values are non-empty, so this method never leaves the
        // preferences half-filled.
        if(!squatWeight.equals("") && !benchWeight.equals("") && !rowWeight.equals("") &&
                !shouldersWeight.equals("") && !deadliftWeight.equals("") && !unit.equals("")){
            Workoutweights.setExerciseWeight(getApplicationContext(),Workoutweights.SQUAT_WEIGHT_PREF,squatWeight);
            Workoutweights.setExerciseWeight(getApplicationContext(),Workoutweights.BENCH_WEIGHT_PREF,benchWeight);
            Workoutweights.setExerciseWeight(getApplicationContext(),Workoutweights.ROWS_WEIGHT_PREF,rowWeight);
            Workoutweights.setExerciseWeight(getApplicationContext(),Workoutweights.SHOULDER_WEIGHT_PREF,shouldersWeight);
            Workoutweights.setExerciseWeight(getApplicationContext(),Workoutweights.DEADLIFT_WEIGHT_PREF,deadliftWeight);
            Workoutweights.setUnit(getApplicationContext(),unit);
            // workoutIsSet is called only after every weight and the unit have been written.
            Workoutweights.workoutIsSet(getApplicationContext());
            startActivity(new Intent(SetUpActivity.this,MainActivity.class));
            // Finishing removes this screen from the back stack, so Back from MainActivity does
            // not return to the setup form.
            finish();
        }else {
            Toast.makeText(SetUpActivity.this,R.string.please_fill_all_fields,Toast.LENGTH_SHORT).show();
        }
    }
}
