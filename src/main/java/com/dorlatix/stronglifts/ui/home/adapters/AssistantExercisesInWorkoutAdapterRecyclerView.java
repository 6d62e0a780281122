/*
 * Binds a list of Assistant records to rows that show the name, the weight with its unit, and sets
 * x reps, and opens AddAssistantActivity for the row that is tapped. The adapter keeps the
 * caller's list itself rather than a copy, so after any change to that list the caller must call
 * the adapter's notify methods.
 */
package com.dorlatix.stronglifts.ui.home.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlatix.stronglifts.R;
import com.dorlatix.stronglifts.activities.AddAssistantActivity;
import com.dorlatix.stronglifts.database.Assistant;
import com.dorlatix.stronglifts.preferences.Workoutweights;

import java.util.List;

public class AssistantExercisesInWorkoutAdapterRecyclerView extends RecyclerView.Adapter<AssistantExercisesInWorkoutAdapterRecyclerView.MyViewHolder> {

    private Context context;
    private Activity activity;
    /**
     * This is the caller's list, read by position in onBindViewHolder and sized by getItemCount.
     */
    private List<Assistant> assistant_exrcises_items;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView sets,reps,weight,name,description;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            weight = view.findViewById(R.id.weight);
            description = view.findViewById(R.id.description);
        }
    }


    public AssistantExercisesInWorkoutAdapterRecyclerView(List<Assistant> items, Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        assistant_exrcises_items = items;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.assistant_exrcises_workout_items, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
      final Assistant assistant = assistant_exrcises_items.get(position);
        holder.name.setText(assistant.getName());
        // A weight stored as the string "0" leaves the field empty; any other value, e.g. "40", is
        // shown as "40" followed by whatever Workoutweights.getUnit returns.
        if (!assistant.getWeight().equals("0"))
        holder.weight.setText(assistant.getWeight()+Workoutweights.getUnit(activity));
        else
        holder.weight.setText("");
        // Joins sets and reps with an x, so 3 sets of 10 show as "3x10".
        holder.description.setText(assistant.getSets()+"x"+assistant.getReps());

        // The listener captures this position's Assistant, so each bind replaces the listener left
        // on a recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AddAssistantActivity.class);
                // The record's id is passed under the key "id", and the activity context starts
                // the screen.
                intent.putExtra("id",assistant.getId());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return assistant_exrcises_items.size();
    }
}
