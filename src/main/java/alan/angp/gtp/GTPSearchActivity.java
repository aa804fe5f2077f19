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
        prefs = this.getSharedPreferences(GTP_PREFERENCES, MODE_PRIVATE);
        EditText editText = (EditText) findViewById(R.id.EditText_SearchKey);
        if (prefs.contains(SEARCH_PREFERENCES_KEYWORDS)) {
            editText.setText(prefs.getString(SEARCH_PREFERENCES_KEYWORDS, ""));
            // Puts the cursor after the restored text so typing continues at the end.
            editText.setSelection(prefs.getString(SEARCH_PREFERENCES_KEYWORDS, "").length());
        }
        Spinner spinner = (Spinner) findViewById(R.id.Spinner_Type);
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.types, R.layout.spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        if (prefs.contains(SEARCH_PREFERENCES_CATEGORY)) {
            spinner.setSelection(prefs.getInt(SEARCH_PREFERENCES_CATEGORY, 0));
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
        editor.putString(SEARCH_PREFERENCES_KEYWORDS, keywords);
        // commit writes synchronously, so the keyword is stored before the pause completes.
        editor.commit();
    }

    public void onSearchButtonClick(View view) {
        EditText editText = (EditText) findViewById(R.id.EditText_SearchKey);
        Spinner spinner = (Spinner) findViewById(R.id.Spinner_Type);
        String keyword = editText.getText().toString();
        // Spinner row 0 maps to typePos true, which GTPResultActivity shows as the songs tab; any
        // other row shows singers.
        boolean searchSongs = spinner.getSelectedItemPosition() == 0;
        // An empty keyword shows an alert and starts nothing.
        if (!AbStrUtil.isEmpty(keyword)) {
            Intent intent = new Intent(this, GTPResultActivity.class);
            intent.putExtra("typePos", searchSongs);
            intent.putExtra("keyName", keyword);
            startActivity(intent);
        } else
            AbDialogUtil.showAlertDialog(this, getResources().getString(R.string.empty_enter));
    }
}
