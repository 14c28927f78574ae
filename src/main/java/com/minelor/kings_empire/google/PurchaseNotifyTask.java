/*
 * Stores a Google purchase as a closed order in the game database, once per order id, then passes
 * it to the hub's listener if one is set; notifyPurchaseAsync runs it on a new thread.
 */
package com.minelor.kings_empire.google;

import com.minelor.kings_empire.db.GameDatabase;
import com.minelor.kings_empire.payment.OrderInfo;

import java.util.Date;

final class PurchaseNotifyTask implements Runnable {
    private final PurchaseInfo purchase;

    PurchaseNotifyTask(PurchaseInfo purchaseInfo) {
        this.purchase = purchaseInfo;
    }

    @Override
    public final void run() {
        // An empty order id or an order already stored ends the task, so a repeated notice adds no
        // row and reaches no listener.
        if (this.purchase.orderId.length() != 0 && !GameDatabase.getInstance().hasOrder(this.purchase.orderId)) {
            OrderInfo orderInfo = new OrderInfo(this.purchase.orderId, this.purchase.productId);
            orderInfo.createDate = new Date(this.purchase.purchaseTime).toString();
            orderInfo.closeDate = orderInfo.createDate;
            orderInfo.isClosed = true;
            orderInfo.isSuccessed = this.purchase.purchaseState == PurchaseState.PURCHASED;
            orderInfo.itemName = this.purchase.developerPayload;
            GameDatabase.getInstance().insertOrder(orderInfo);
            synchronized (GooglePurchaseHub.class) {
                if (GooglePurchaseHub.listener != null) {
                    GooglePurchaseHub.listener.dispatchPurchase(this.purchase);
                }
            }
        }
    }
}
