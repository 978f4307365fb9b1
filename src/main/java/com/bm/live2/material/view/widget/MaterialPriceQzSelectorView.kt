/*
 * Supplies the QZ price options for a selector built on MaterialPriceBaseSelectorView.
 * createPrices gives three fixed free entries. setNewData rebuilds the list from a
 * MaterialPublishRule as one leading free entry plus one entry per prophecy rule, each enabled or
 * not by the rule's platform and level labels. The list is capped at six items and put into the
 * inherited adapter, then the last item's price is adjusted before the adapter is notified.
 */
package com.bm.live2.material.view.widget

import android.content.Context
import android.util.AttributeSet
import com.bm.live2.material.model.entity.MaterialPublishPrice
import com.bm.live2.material.model.entity.MaterialPublishRule

class MaterialPriceQzSelectorView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialPriceBaseSelectorView(context, attrs, defStyleAttr) {

    /**
     * Returns three identical entries, each priced "0", enabled and typed "QZ", with no entity
     * attached.
     */
    override fun createPrices(): MutableList<MaterialPublishPrice> {
        val priceList = mutableListOf<MaterialPublishPrice>()
        val oneStarHotPrice = MaterialPublishPrice()
        oneStarHotPrice.price = "0"
        oneStarHotPrice.isEnable = true
        oneStarHotPrice.type = "QZ"
        val gkZpPrice = MaterialPublishPrice()
        gkZpPrice.price = "0"
        gkZpPrice.isEnable = true
        gkZpPrice.type = "QZ"
        val wxZpPrice = MaterialPublishPrice()
        wxZpPrice.price = "0"
        wxZpPrice.isEnable = true
        wxZpPrice.type = "QZ"
        priceList.add(oneStarHotPrice)
        priceList.add(gkZpPrice)
        priceList.add(wxZpPrice)
        return priceList
    }

    fun setNewData(rule: MaterialPublishRule) {
        val priceList = mutableListOf<MaterialPublishPrice>()
        val qzPrice = MaterialPublishPrice()
        qzPrice.price = "0"
        qzPrice.isEnable = true
        qzPrice.type = "QZ"
        val qzEntityMap =
            rule.appProphecyRuleDTOList.orEmpty().associateBy({ it.platformLabel.toString() }, { it })
        priceList.add(qzPrice)
        // Ends up holding the qzLimit of the last entry whose platformLabel is 3, or 0 if there is
        // none, and is shown on a disabled final item.
        var specialSum = 0
        if (rule.appProphecyRuleDTOList != null) {
            for (i in rule.appProphecyRuleDTOList.indices) {
                val qzEntity = rule.appProphecyRuleDTOList[i]
                val price = MaterialPublishPrice()
                price.price = "" + qzEntity.qzLimit
                price.type = "QZ"
                price.entity = qzEntity
                price.isEnable = qzEntity.platformLabel <= rule.platformLabel.toInt()
                // This sets the final enabled state. With rule platformLabel 0 and levelLabel 2,
                // an entry labelled (0,1) is enabled, but (0,3) or any entry with a non-zero
                // platform is not. Any other rule platform enables every entry.
                if (rule.platformLabel.toInt() == 0) {
                    price.isEnable =
                        if (qzEntity.platformLabel == 0) qzEntity.levelLabel <= rule.levelLabel.toInt() else false
                } else {
                    price.isEnable = true
                }
                if (qzEntity.platformLabel == 3)
                    specialSum = qzEntity.qzLimit
                priceList.add(price)
            }
            // 最多展示六个价格
            if (priceList.size >= 6) {
                val priceListT = priceList.subList(0, 6)
                adapter.setNewData(priceListT)
            } else {
                adapter.setNewData(priceList)
            }
            // 最后一项的价格设置
            val price =
                adapter.data[adapter.data.size -1] as MaterialPublishPrice
            if (!price.isEnable) {
                price.price = specialSum.toString()
            } else {
                // An entry without an entity, such as the leading free one, counts as platform 0
                // and keeps its price.
                if ((price.entity?.platformLabel ?: 0) != 0) {
                    val specialQzEntity =
                        qzEntityMap[rule.platformLabel]
                    price.price = specialQzEntity?.qzLimit?.toString() ?: price.price
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

}
