/*
 * Routes spinner or list selections to one of three targets by kind: saving a search category,
 * re-showing a list selection, or forwarding the position to a SearchView. Kind 2 and any other
 * value take the SearchView path, so target must match the kind.
 */
package alan.angp.gtp;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.g2_2;
import androidx.appcompat.widget.w1_2;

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
                editor.putInt("Category", position);
                // commit writes synchronously, so Category holds the selected position before this
                // handler returns.
                editor.commit();
                break;
            case 1:
                // A position of -1 or a null g skips the call entirely.
                if (position != -1)
                {
                    w1_2 listView = ((g2_2) this.target).g;
                    if (listView != null)
                    {
                        listView.setListSelectionHidden(false);
                        break;
                    }
                }
                break;
            default:
                ((SearchView) this.target).q(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
