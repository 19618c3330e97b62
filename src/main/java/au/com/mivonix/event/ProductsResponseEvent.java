/*
 * Event holding a product array; the field is public and not final, so it can be replaced.
 */
package au.com.mivonix.event;

import au.com.mivonix.model.AppProduct;

public class ProductsResponseEvent {

    public AppProduct[] products;

    public ProductsResponseEvent(AppProduct[] response) {
        products = response;
    }
}
