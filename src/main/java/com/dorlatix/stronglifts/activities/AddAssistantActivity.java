/*
 * One screen both creates and edits an Assistant record, with the mode chosen by the intent
 * extras. A "workouttype" extra starts a new record for that type. An "id" extra loads an existing
 * record, fills the four fields from it and sets isUpdate, which also makes the delete menu item
 * visible. Saving goes through add(), which copies the fields into the record and saves it, and
 * deleting asks for confirmation first. An intent with no extras closes the screen at once.
 */
package com.dorlatix.stronglifts.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlatix.stronglifts.R;
import com.dorlatix.stronglifts.database.Assistant;

public class AddAssistantActivity extends AppCompatActivity {

    EditText name, weight, sets, reps;
    Assistant assistant;
    /**
     * True only after a record is loaded by id; it decides both whether the delete item is shown
     * and whether add() creates a new record.
     */
    boolean isUpdate = false;
    Bundle extras;
    String workoutType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_assistant);
        name = findViewById(R.id.name);
        weight = findViewById(R.id.weight);
        sets = findViewById(R.id.sets);
        reps = findViewById(R.id.reps);
        this.setTitle(getString(R.string.add));
        extras = getIntent().getExtras();
        if (extras == null) {
            finish();
        } else {
            // "workouttype" is checked first, so an intent carrying both extras opens in add mode
            // and the id is ignored.
            if (getIntent().hasExtra("workouttype")) {
                workoutType = extras.getString("workouttype");
                this.setTitle(getString(R.string.add));
            } else if (getIntent().hasExtra("id")) {
                this.setTitle(getString(R.string.update));
                assistant = Assistant.findById(Assistant.class, extras.getLong("id"));
                // The edited record keeps its own workout type; no type is needed from the intent
                // in update mode.
                workoutType = assistant.getWorkouttype();
                isUpdate = true;
                name.setText(assistant.getName());
                weight.setText(assistant.getWeight());
                // Appending an empty string produces text, so setText shows the number itself
                // instead of reading it as a resource id.
                sets.setText(assistant.getSets() + "");
                reps.setText(assistant.getReps() + "");
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.workout, menu);
        // The menu is built after onCreate, so isUpdate is already decided here and the delete
        // item is hidden for new records.
        if (!isUpdate) {
            MenuItem item = menu.findItem(R.id.deleteWorkout);
            item.setVisible(false);
        }
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.saveWorkout) {
            add();
        } else if (id == R.id.deleteWorkout) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("Confirmation")
                    .setMessage("Are you sure you want to Delete")
                    .setIcon(getResources().getDrawable(R.drawable.ic_delete))
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // If delete throws, finish is skipped and the screen stays open; the
                            // dialog is dismissed in both cases.
                            try {
                                assistant.delete();
                                finish();
                            } catch (Exception e) {
                            }
                            dialog.dismiss();
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            alertDialog.show();
        }

        return true;
    }

    /**
     * In update mode the loaded record keeps its id and type, so save writes over it; in add mode
     * a new record takes its type from the intent.
     */
    private void add() {
        String nameText = name.getText().toString();
        String weightText = weight.getText().toString();
        String setsText = sets.getText().toString();
        String repsText = reps.getText().toString();
        // Only emptiness is checked; the weight is stored as entered text, while sets and reps
        // must parse as integers.
        if (!nameText.equals("") && !weightText.equals("") && !setsText.equals("") && !repsText.equals("")) {
            if (!isUpdate) {
                assistant = new Assistant();
                assistant.setWorkouttype(workoutType);
            }
            assistant.setName(nameText);
            assistant.setWeight(weightText);
            // Text such as "3.5" makes parseInt throw NumberFormatException, since only empty
            // input is rejected above.
            assistant.setSets(Integer.parseInt(setsText));
            assistant.setReps(Integer.parseInt(repsText));
            assistant.save();
            finish();
        } else {
            Toast.makeText(AddAssistantActivity.this, R.string.please_fill_all_fields, Toast.LENGTH_SHORT).show();
        }
    }
}
