/*
 * Binds each client entry in the adapter's item list into a data-bound row that shows the client's
 * name and image, and routes row clicks to the listener passed in. Item positions are offset by
 * headerCount. Each row's tag holds its client so the click handler can tell which client was
 * tapped. View type 0 builds the row holder here; every other view type, and the final bind step,
 * go to the base adapter.
 */
package app.screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AppsItemBindingBase
import app.drawing.layers.BaseItemSizeAdapter
import app.holder.ToolbarViewHolder
import com.privivik.pen.R
import com.talriren.pen.model.IClient

class AppsAdapter(
    activity: FragmentActivity?,
    fragment: AppsFragment?,
    private val listener: View.OnClickListener
) : BaseItemSizeAdapter(activity, fragment, 1) {
    /**
     * Each new row holder overwrites this field, so it only refers to the most recently inflated
     * row.
     */
    lateinit var binding: AppsItemBindingBase

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ToolbarViewHolder) {
            // The item list holds no header rows, so headers are subtracted first; with
            // headerCount 1, position 1 reads items[0].
            val artistSimpleItem: IClient = items!![position - headerCount] as IClient
            val binding = holder.binding

            binding.appsName.text = artistSimpleItem.clientName
            // The fragment's onClick reads this tag back to open the detail screen for this
            // client.
            binding.appsItem.tag = artistSimpleItem

            binding.appIcon.loadImage(context, artistSimpleItem.clientImage, ImageView.ScaleType.FIT_XY)
            // itemCount comes from the base adapter, so the divider is hidden only on the
            // adapter's final position.
            if (position == itemCount - 1) {
                binding.divider.visibility = View.INVISIBLE
            } else {
                binding.divider.visibility = View.VISIBLE
            }

            binding.appsItem.setOnClickListener(listener)
        }

        // Runs for every holder type, including the rows bound above.
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 is the client row; its layout is inflated through data binding so the holder
        // gets typed views.
        if (viewType == 0) {
            val from: ViewDataBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.apps_content, parent, false)
            binding = from as AppsItemBindingBase
            return ToolbarViewHolder(binding)
        }
        return super.onCreateViewHolder(parent, viewType)
    }
}
