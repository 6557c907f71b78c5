package adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Lists the notification texts, one a row.
 */
public class NotificationAdapter extends ArrayAdapter<String>
{
    public NotificationAdapter(Activity activity, ArrayList<String> list)
    {
        super(activity, android.R.layout.simple_list_item_1, list);
    }
}
