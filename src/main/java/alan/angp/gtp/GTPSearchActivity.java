/*
 * Takes a search keyword and a category from the user and starts GTPResultActivity with them. Both
 * are kept in the "GTPPrefs" preferences, so the screen reopens with the last keyword and
 * category. The keyword is saved on every pause; the category is only read here.
 */
package alan.angp.gtp;

import alan.angp.util.ActivityCollector;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.ab.util.AbDialogUtil;
import com.ab.util.AbStrUtil;

public class GTPSearchActivity extends GTPActivity {
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        // Mode 0 is MODE_PRIVATE.
        prefs = this.getSharedPreferences("GTPPrefs", 0);
        EditText editText = (EditText) findViewById(R.id.EditText_SearchKey);
        if (prefs.contains("Keywords")) {
            editText.setText(prefs.getString("Keywords", ""));
            // Puts the cursor after the restored text so typing continues at the end.
            editText.setSelection(prefs.getString("Keywords", "").length());
        }
        Spinner spinner = (Spinner) findViewById(R.id.Spinner_Type);
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.types, R.layout.spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        if (prefs.contains("Category")) {
            spinner.setSelection(prefs.getInt("Category", 0));
        }
        // Category changes are handled by an ItemSelectedDispatcher that gets this activity.
        spinner.setOnItemSelectedListener(new ItemSelectedDispatcher(0, this));
        ActivityCollector.addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EditText editText = (EditText) findViewById(R.id.EditText_SearchKey);
        String keywords = editText.getText().toString();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Keywords", keywords);
        // commit writes synchronously, so the keyword is stored before the pause completes.
        editor.commit();
    }

    public void onSearchButtonClick(View view) {
        EditText editText = (EditText) findViewById(R.id.EditText_SearchKey);
        Spinner spinner = (Spinner) findViewById(R.id.Spinner_Type);
        String keyword = editText.getText().toString();
        // Spinner row 0 maps to typePos true, which GTPResultActivity shows as the songs tab; any
        // other row shows singers.
        Boolean barMiddle = spinner.getSelectedItemPosition() == 0 ? true : false;
        // An empty keyword shows an alert and starts nothing.
        if (!AbStrUtil.isEmpty(keyword)) {
            Intent intent = new Intent(this, GTPResultActivity.class);
            intent.putExtra("typePos", barMiddle);
            intent.putExtra("keyName", keyword);
            startActivity(intent);
        } else
            AbDialogUtil.showAlertDialog(this, getResources().getString(R.string.empty_enter));
    }
}
