/*
 * Declares the data operations the app needs: adding and removing a card token, and saving,
 * fetching and removing favourite orders, all without return values.
 */
package au.com.mivonix.network;

import au.com.mivonix.model.AppOrder;
import au.com.mivonix.model.Token;

import java.util.ArrayList;

/**
 * The key functionality that a data manager should implement.
 */
public interface DataManager {
  void addCreditCard(Token token);

  void removeCreditCard(String email, String userPin);
  
  void saveFavoriteOrder(String email, String userPin, int orderId, String title);
  
  void getFavouriteOrders(String email, String userPin);
  
  void removeFavouritesOrders(ArrayList<AppOrder> appOrders);
}
