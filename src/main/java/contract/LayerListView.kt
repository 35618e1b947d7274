package contract

import com.talriren.pen.model.LayerItem

/**
 * The layer list as its presenter sees it: the selected layer, and the header row that remix
 * locations show for the original layer.
 */
interface LayerListView {
    val currentLayerItem: LayerItem?

    fun setHasHeader(editLocation: Int)
}
