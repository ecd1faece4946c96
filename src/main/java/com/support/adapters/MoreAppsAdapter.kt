/*
 * Binds the promoted apps of a PromotionResponse to RecyclerView rows, each an inflated
 * item_more_app showing the app's name and an icon loaded by Glide. The listener set through
 * setOnItemClickListener is read only when a row is tapped, so it may be set before or after rows
 * are bound. A tap with no listener set does nothing.
 */
package com.support.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.support.library.R
import com.support.response.PromotionResponse

/**
 * A row for each promoted app: its icon and its name. A tap hands on the app's package name.
 */
class MoreAppsAdapter(private val promotionResponse: PromotionResponse?) :
    RecyclerView.Adapter<MoreAppsAdapter.ViewHolder>() {

    private var onItemClickListener: ((String?) -> Unit)? = null

    fun setOnItemClickListener(listener: (String?) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_more_app, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null response or app list makes getItemCount 0, so rows are bound only when both
        // exist.
        val app = promotionResponse?.apps?.get(position) ?: return
        holder.name.text = app.appName
        // The placeholder shows until the icon loads, and stays when it can't.
        Glide.with(holder.icon)
            .load(app.iconUrl)
            .placeholder(R.drawable.more_app_icon_placeholder)
            .error(R.drawable.more_app_icon_placeholder)
            .into(holder.icon)
        // The package name may be null and is passed on as it is.
        holder.itemView.setOnClickListener { onItemClickListener?.invoke(app.packageName) }
    }

    override fun getItemCount() = promotionResponse?.apps?.size ?: 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.more_app_icon)
        val name: TextView = view.findViewById(R.id.more_app_name)
    }
}
