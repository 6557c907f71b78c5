package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Lists the location names in the pick-up and return spinners.
 */
public class SpinnerAdapter extends ArrayAdapter<String>
{
    public SpinnerAdapter(Context context, ArrayList<String> list)
    {
        super(context, android.R.layout.simple_spinner_item, list);
    }
}
