/*
 * Routes spinner selections by kind: kind 0 saves the search category, so target must be the
 * search screen.
 */
package alan.angp.gtp;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

public final class ItemSelectedDispatcher implements AdapterView.OnItemSelectedListener
{
    public final int kind;
    public final Object target;

    public ItemSelectedDispatcher(int kind, Object target)
    {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        switch(this.kind)
        {
            case 0:
                SharedPreferences.Editor editor = ((GTPSearchActivity) this.target).prefs.edit();
                editor.putInt(GTPActivity.SEARCH_PREFERENCES_CATEGORY, position);
                // commit writes synchronously, so Category holds the selected position before this
                // handler returns.
                editor.commit();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
