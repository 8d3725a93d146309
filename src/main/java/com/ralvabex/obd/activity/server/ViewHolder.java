/*
 * Caches a grid item's label text view and icon image view for reuse.
 */
package com.ralvabex.obd.activity.server;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView policeItemTV;
    ImageView policeItemIV;
}
