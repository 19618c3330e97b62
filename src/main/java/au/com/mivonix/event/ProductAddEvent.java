/*
 * Immutable event holding one product reference, fixed at construction.
 */
package au.com.mivonix.event;

import au.com.mivonix.model.AppProduct;

public class ProductAddEvent {

    public final AppProduct product;

    public ProductAddEvent(AppProduct product) {
        this.product = product;
    }

}
