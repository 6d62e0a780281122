/*
 * Shows a list of Assistant records as rows, each with a name, a weight with its unit and a
 * sets/reps line. Tapping a row opens AddAssistantActivity with the record's id as the "id" extra.
 * The adapter keeps the list reference it is given, so getItemCount and onBindViewHolder read the
 * same list, and each position indexes straight into it.
 */
package com.dorlatix.stronglifts.ui.settings.adapters;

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

public class AssistantExercisesAdapterRecyclerView extends RecyclerView.Adapter<AssistantExercisesAdapterRecyclerView.MyViewHolder> {


    private List<Assistant> assistant_exrcises_items;
    private Context context;
    private Activity activity;


    /**
     * The activity is used both to look up the weight unit and to start the edit screen.
     */
    public AssistantExercisesAdapterRecyclerView(List<Assistant> items, Context con, Activity act) {
        this.context = con;
        this.activity = act;
        this.assistant_exrcises_items = items;
    }


    /**
     * Holds the row's views so binding does not have to search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, description, sets, weight, reps;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            description = view.findViewById(R.id.description);
            weight = view.findViewById(R.id.weight);
        }
    }


    /**
     * Passes false for attachToRoot because RecyclerView attaches the row itself, and passes
     * parent so the layout params apply.
     */
    @Override
    public AssistantExercisesAdapterRecyclerView.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.assistant_exrcises_items, parent, false);

        return new AssistantExercisesAdapterRecyclerView.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AssistantExercisesAdapterRecyclerView.MyViewHolder holder, int position) {


        // Position comes from the range set by getItemCount, so it indexes this same list.
        Assistant assistant = assistant_exrcises_items.get(position);
        holder.name.setText(assistant.getName());
        // A weight of "0" leaves the weight view empty, so no unit is shown.
        if(!assistant.getWeight().equals("0") )
            holder.weight.setText(assistant.getWeight() + " " +Workoutweights.getUnit(activity) );
        else
            holder.weight.setText("");

            // For example, a record with 5 sets and 5 reps shows "sets 5, reps 5".
            holder.description.setText("sets " + assistant.getSets() + ", reps " + assistant.getReps());


        // The listener captures the record bound at this position, and each rebind replaces it, so
        // the id sent always matches the shown row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, AddAssistantActivity.class);
                intent.putExtra("id",assistant.getId() );
                activity.startActivity(intent);


            }
        });
    }

    /**
     * There is one row per record, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return assistant_exrcises_items.size();
    }



}
