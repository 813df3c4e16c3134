/*
 * A main-thread handler that keeps GoodsOptionsActivity's SKU state and labels in step with option
 * choices. Messages 0 and 1 ask the activity for the SKU matching the current selection and copy
 * its id, stock and option info across. Message 2 takes the SKU id from the bundle, and message 3
 * takes both the SKU id and the stock. The stock string is stored in selectedSizeKey, which the
 * quantity listeners parse as the upper limit.
 */
package ph.norsatra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import ph.norsatra.entity.GoodsDetail.productSku;
import ph.norsatra.utils.DelayConstants;
import ph.norsatra.utils.Utils;

// 产品skuHandler
class ProductSkuHandler extends Handler {

	final GoodsOptionsActivity activity;

	ProductSkuHandler(GoodsOptionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

			case 0:

				// 找到匹配的库存信息
				productSku selectedSku = activity.findSelectedSku();
				if (selectedSku != null) {

					activity.selectedColorKey = selectedSku.getProductSkuId();
					activity.stockText.setText("("+selectedSku.getStock()+" pieces available)");
					// selectedSizeKey holds the stock as text, such as "12". The plus, minus and
					// input listeners treat it as the largest allowed quantity.
					activity.selectedSizeKey=selectedSku.getStock();
					// 是否无库存
					if (selectedSku.getStock().equals("0")) {
						activity.noStockText.setVisibility(View.VISIBLE);
					} else {
						activity.noStockText.setVisibility(View.GONE);
					}
					activity.blankValue=selectedSku.getSkuOptionValueInfo();

				} else {
					// With no match the SKU id is cleared, so the plus and minus listeners ask the
					// user to choose options.
					activity.selectedColorKey = null;
				}

				// 更新主图片
				if (!activity.selectedColorValue.equals("")) {
					// Removing "-gallery" from the stored option value gives the image URL.
					// Utils.setImagerSize then sizes it, with DelayConstants.shortDelay for both
					// dimensions.
					String urlFile = activity.selectedColorValue.replace("-gallery", "");
					Utils.loadimg(Utils.setImagerSize(DelayConstants.shortDelay, DelayConstants.shortDelay, urlFile), activity.productImage);
				}

				// 更新上面的显示内容
				activity.colorTitleText.setText(activity.selectedColorName);
				activity.sizeTitleText.setText(activity.selectedSizeValue);

				break;
			// Same lookup as case 0, but it loads the image URL without resizing and leaves the
			// size title unchanged.
			case 1:

				// 找到匹配的库存信息
				productSku selectedSkuTemp = activity.findSelectedSku();
				if (selectedSkuTemp != null) {

					activity.selectedColorKey = selectedSkuTemp.getProductSkuId();
					activity.stockText.setText("("+selectedSkuTemp.getStock()+" pieces available)");
					activity.selectedSizeKey=selectedSkuTemp.getStock();
					// 是否无库存
					if (selectedSkuTemp.getStock().equals("0")) {
						activity.noStockText.setVisibility(View.VISIBLE);
					} else {
						activity.noStockText.setVisibility(View.GONE);
					}
					activity.blankValue=selectedSkuTemp.getSkuOptionValueInfo();
				} else {
					activity.selectedColorKey = null;
				}

				// 更新主图片
				if (!activity.selectedColorValue.equals("")) {
					String urlFileTmp = activity.selectedColorValue.replace("-gallery", "");
					Utils.loadimg(urlFileTmp, activity.productImage);
				}

				// 更新上面的显示内容
				activity.colorTitleText.setText(activity.selectedColorName);

				break;
			case 2:
				// Bundle key "skuId2" supplies the SKU id directly; stock, image and labels stay
				// as they were.
				activity.selectedColorKey = msg.getData().getString("skuId2");
				break;

			case 3:

				// The bundle must carry "stock" as well as "productSkuId3", because the stock is
				// both displayed and compared with "0".
				activity.selectedColorKey = msg.getData().getString("productSkuId3");
				activity.selectedSizeKey=msg.getData().getString("stock");
				activity.stockText.setText("("+activity.selectedSizeKey+" pieces available)");
				// 是否无库存
				if (msg.getData().getString("stock").equals("0")) {
					activity.noStockText.setVisibility(View.VISIBLE);
				} else {
					activity.noStockText.setVisibility(View.GONE);
				}
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}

}
