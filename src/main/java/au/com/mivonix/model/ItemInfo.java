/*
 * Pairs a store id with an order item id, read from JSON through Builders.ItemInfoBuilder or set
 * by hand.
 */
package au.com.mivonix.model;

import au.com.mivonix.builder.Builders;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(builder = Builders.ItemInfoBuilder.class )
public class ItemInfo {

    private int StoreId;
    private int OrderItemId;

    public ItemInfo(){}


     /**
      * Copies only OrderItemId; StoreId stays 0 until setStoreId is called.
      */
     public ItemInfo(Builders.ItemInfoBuilder builder) {
        this.OrderItemId = builder.OrderItemId;

    }

    public void setOrderItemId(int mOrderItemId)
    {
        OrderItemId = mOrderItemId;
    }

    public void setStoreId(int mStoreId)
    {
        StoreId = mStoreId;
    }
}
