/*
 * Shows the setup for one workout type. The title and two exercise labels depend on whether the
 * type equals Constants.WORKOUT_A, and a list shows the Assistant records stored for that type.
 * The list is rebuilt in onResume, so records added or changed in AddAssistantActivity appear on
 * return. addAssistant opens AddAssistantActivity with this workout type.
 */
package com.dorlatix.stronglifts.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlatix.stronglifts.R;
import com.dorlatix.stronglifts.database.Assistant;
import com.dorlatix.stronglifts.ui.settings.adapters.AssistantExercisesAdapterRecyclerView;
import com.dorlatix.stronglifts.utils.Constants;

import java.util.List;

public class WorkoutSettingActivity extends AppCompatActivity {


    String workoutType;
    Bundle extras;
    RecyclerView assistantExercises;
    TextView exercise2,exercise3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_setting);
        extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            // The return is needed because finish does not stop onCreate, and the code below would
            // call equals on a null workoutType.
            return;
        } else {
            workoutType = extras.getString("workouttype");
        }
        assistantExercises = findViewById(R.id.assistantExercises);
        exercise2 = findViewById(R.id.exercise2);
        exercise3 = findViewById(R.id.exercise3);
        // Any type other than WORKOUT_A is shown as Workout B.
        if(workoutType.equals(Constants.WORKOUT_A)){
            setTitle("Workout A");
            exercise2.setText(getString(R.string.bench_press));
            exercise3.setText(getString(R.string.barbell_row));
        }else {
            setTitle("Workout B");
            exercise2.setText(getString(R.string.overhead_press));
            exercise3.setText(getString(R.string.deadlift));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        String whereClause = "workouttype=?";

        // The ? placeholder is bound to workoutType, so only this type's records are listed.
        List<Assistant> assistants = Assistant.find(Assistant.class,whereClause,workoutType);
        AssistantExercisesAdapterRecyclerView assistantExercisesAdapterRecyclerView = new AssistantExercisesAdapterRecyclerView(assistants,this,this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(assistantExercises.getContext(),
                ((LinearLayoutManager) mLayoutManager).getOrientation());
        // onResume runs on every return to this screen, and this check keeps a new divider from
        // being added each time.
        if (assistantExercises.getItemDecorationCount() == 0)
            assistantExercises.addItemDecoration(mDividerItemDecoration);

        assistantExercises.setLayoutManager(mLayoutManager);
        // A fresh adapter built from the new query replaces the previous one on each resume.
        assistantExercises.setAdapter(assistantExercisesAdapterRecyclerView);
    }

    /**
     * The public signature taking a View fits an android:onClick handler.
     */
    public void addAssistant(View view){
        Intent addAssistant = new Intent(getApplicationContext(), AddAssistantActivity.class);
        addAssistant.putExtra("workouttype",workoutType);
        startActivity(addAssistant);

    }


}
