/*
 * Product entry parsed from JSON whose displayed price and image URL are resolved by
 * applyCountryPrice.
 */
package de.lorletec.api.modelnoproguard;

import com.google.gson.annotations.SerializedName;

import de.lorletec.api.modelnoproguard.media.MediaContainerSimple;
import de.lorletec.common.images.ImageSize;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.MediaUtils;

import java.util.List;

public class ShopProduct {

	@SerializedName("name")
	public String name;

	@SerializedName("price")
	public float price;

	@SerializedName("currency")
	public String currency;

	@SerializedName("media")
	public MediaContainerSimple media;

	@SerializedName("prices")
	public List<ShopPrice> prices;

	public transient String imageUrl;

	/**
	 * Always sets imageUrl first, then takes price and currency from the first ShopPrice whose
	 * countryCode matches; with no country code, no prices or no match, the parsed defaults stay.
	 */
	public void applyCountryPrice(ImageSize size, String countryCode) {
		imageUrl = buildImageUrl(size);
		if (Empty.isEmpty(countryCode) || Empty.isEmptyList(prices)) {
			return;
		}
		for (ShopPrice price : prices) {
			if (countryCode.equals(price.countryCode)) {
				this.price = price.price;
				this.currency = price.currency;
				return;
			}
		}
	}

	/**
	 * Uses the header or thumb media and returns null when there is none or it has no
	 * cloudinary_id. A null size passes 0 for the target width and height; otherwise the size's
	 * dimensions are requested.
	 */
	public String buildImageUrl(ImageSize size) {
		final MediaSimple m = media.getHeaderOrThumbMedia();
		if (m == null) {
			return null;
		}
		if (Empty.isEmpty(m.cloudinary_id)) {
			return null;
		}
		if (size == null) {
			return MediaUtils.buildCloudinaryUrl(m.cloudinary_name, m.cloudinary_id, (int) m.width, (int) m.height, 0, 0, "");
		} else {
			return MediaUtils.buildCloudinaryUrl(m.cloudinary_name, m.cloudinary_id, (int) m.width, (int) m.height, size.width, size.height, "");
		}
	}


}
