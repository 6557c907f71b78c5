/*
 * Shows a list of VehicalItems as rows, with each car's image, title, passenger, luggage and door
 * counts and a two-decimal sell price. Each car's availability flag sets both how its row looks
 * and where its select button leads. For a flag of "1" the button opens RateActivity with the
 * whole list and the row's position. Any other flag opens BookingActivity with the car's model,
 * price, fuel type and name, and BookingActivity reads these back from its Intent.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privanor.BookingActivity;
import com.privanor.R;
import com.privanor.RateActivity;
import com.squareup.picasso.Picasso;

import items.VehicalItems;

import java.util.ArrayList;

public class VehicalAdapter extends BaseAdapter


{

    /**
     * Serves both as the context for the layout inflater and as the activity that starts the next
     * screen when a row is clicked.
     */
    Activity activity;
    /**
     * The adapter keeps this reference, so its count, items and click targets follow whatever the
     * list holds when each is asked for.
     */
    ArrayList<VehicalItems> list;


    public VehicalAdapter(Activity _activity, ArrayList<VehicalItems> _list)
    {
        this.activity = _activity;
        this.list = _list;
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so an id only names the same car while the list order stays
        // unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is never reused, so no text or
        // visibility from an earlier row carries over.
        View rootView = inflater.inflate(R.layout.adapter_search, null);
        ImageView imgCar = (ImageView) rootView.findViewById(R.id.img_car);
        TextView txtCarModel = (TextView) rootView.findViewById(R.id.txt_car_name);

        RelativeLayout layout=(RelativeLayout)rootView.findViewById(R.id.relative);

        final TextView txtPeople = (TextView) rootView.findViewById(R.id.icn_people);
        final TextView txtLuggage = (TextView) rootView.findViewById(R.id.icn_luggage);

        final TextView txtDoor = (TextView) rootView.findViewById(R.id.icn_car);
        final TextView txtAuto = (TextView) rootView.findViewById(R.id.icn_auto);
        TextView txt_sell_price = (TextView) rootView.findViewById(R.id.txt_car_sellprice);
        final TextView txtAvail = (TextView) rootView.findViewById(R.id.btn_select);
        TextView text=(TextView)rootView.findViewById(R.id.text);

        try
        {

            txtPeople.setText(list.get(position).getField_num_of_passengers_value());
            txtLuggage.setText(list.get(position).getField_pieces_of_luggage_value());
            txtDoor.setText(list.get(position).getField_number_of_doors_value());
            txtAuto.setText("A");

            Picasso.with(activity).load(list.get(position).getImage()).into(imgCar);

            txtCarModel.setText(list.get(position).getTitle());
            text.setText("Sorry, "+list.get(position).getTitle()+" Not Available for your Chosen Dates");

            // For a sell price of "45" this parses to 45.0 and formats to "45.00", which is shown
            // as "$ 45.00". A price that is not numeric throws NumberFormatException, and the
            // catch then skips the availability steps below.
            String sell_price = String.format("%.2f", Double.parseDouble(list.get(position).getSell_price().toString()));
            Log.e("ADAPTER", "sell price==" + sell_price);
            txt_sell_price.setText("$ " + sell_price);


            // A flag of "0" reveals the overlay holding the "Not Available" text set above. A flag
            // of "1" relabels the button. Any other value leaves the row as it was inflated.
            if(list.get(position).getIs_availble().equals("0"))
            {
                layout.setVisibility(View.VISIBLE);

            }
            else if(list.get(position).getIs_availble().equals("1"))
            {
                txtAvail.setText("Select Vehicle");
            }

        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        // The listener is set outside the try, so the row stays clickable even when the price
        // failed to parse. The flag is read again when the click happens.
        txtAvail.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(list.get(position).getIs_availble().equals("1"))
                {
                    Intent in = new Intent(activity, RateActivity.class);
                    in.putExtra("vehicalsList", list);
                    // The position is sent as a String extra, not an int.
                    in.putExtra("position",String.valueOf(position));
                    activity.startActivity(in);

                }
                else
                {
                    // These four keys must match the ones BookingActivity reads in onCreate:
                    // model, booking_basic_price, fuel and car_name.
                    Intent in = new Intent(activity, BookingActivity.class);
                    in.putExtra("model", list.get(position).getModel().toString());
                    in.putExtra("booking_basic_price", list.get(position).getSell_price());
                    in.putExtra("fuel", list.get(position).getField_data_field_fuel_type());
                    in.putExtra("car_name", list.get(position).getTitle());
                    activity.startActivity(in);
                }
            }
        });

        return rootView;
    }


}
