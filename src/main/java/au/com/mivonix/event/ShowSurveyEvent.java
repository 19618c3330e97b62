/*
 * Immutable event holding one order reference, fixed at construction.
 */
package au.com.mivonix.event;

import au.com.mivonix.model.AppOrder;

public class ShowSurveyEvent {

    public final AppOrder order;

    public ShowSurveyEvent(AppOrder order) {
        this.order = order;
    }

}
