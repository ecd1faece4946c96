/*
 * Shows a closable list of promoted apps. onCreate parses a JSON string from the fragment
 * arguments into a PromotionResponse. onViewCreated hands that response to MoreAppsAdapter. Item
 * clicks open the chosen entry in the Play Store with a campaign string. The parse has to finish
 * before the adapter is built, and the fragment lifecycle runs onCreate before onViewCreated.
 */
package com.support.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.support.adapters.MoreAppsAdapter
import com.support.library.R
import com.support.library.databinding.FragmentMoreAppsBinding
import com.support.response.PromotionResponse

class MoreAppsFragment : BaseFragment() {

    private lateinit var binding: FragmentMoreAppsBinding

    private var promotionResponse: PromotionResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val promoAppsJson = arguments?.getString("PROMOTIONAL_APPS")
        // When the PROMOTIONAL_APPS argument is absent, the response stays null and the adapter
        // receives null.
        promotionResponse = promoAppsJson?.let {
            Gson().fromJson(promoAppsJson, object : TypeToken<PromotionResponse?>() {}.type)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentMoreAppsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing goes through the activity's back handling rather than removing the fragment
        // directly.
        binding.moreAppsBtnClose.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.rvMoreApps.itemAnimator = DefaultItemAnimator()
        val moreAppsAdapter = MoreAppsAdapter(promotionResponse)
        moreAppsAdapter.setOnItemClickListener {
            // Precondition: the adapter passes a non-null value here, because the !! throws
            // otherwise.
            myApp.openAppInPlayStore(requireActivity(), it!!, getString(R.string.campaign_string))
        }
        binding.rvMoreApps.adapter = moreAppsAdapter
    }
}
