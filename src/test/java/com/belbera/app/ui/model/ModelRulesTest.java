/*
 * Checks three model rules under Robolectric: an Address with a PinCode keeps its fields through a
 * Parcel round trip, setAddressMap fills the second line, pin code and coordinates from a map that
 * has no road, and AttributeValue rounds its discount percentage.
 */
package com.belbera.app.ui.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    @Test
    public void addressSurvivesTheParcelBetweenScreens() {
        Address address = new Address();
        address.setId("7");
        address.setName("Asha");
        address.setMobile("9876543210");
        address.setHasDefault(true);
        address.setLat(19.07);
        address.setLng(72.87);
        PinCode pinCode = new PinCode();
        pinCode.setCode("400001");
        address.setPinCode(pinCode);

        Parcel parcel = Parcel.obtain();
        address.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at the end of the data, so it is rewound to read
        // the same bytes back through CREATOR; without this the read would start past everything
        // written.
        parcel.setDataPosition(0);
        Address copy = Address.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("7", copy.getId());
        assertEquals("Asha", copy.getName());
        assertEquals("9876543210", copy.getMobile());
        assertTrue(copy.isHasDefault());
        assertEquals(address.getLatLng(), copy.getLatLng());
        assertEquals("400001", copy.getPinCode().getCode());
    }

    @Test
    public void addressMapFallsBackToTheStateWithoutARoad() {
        Address address = new Address();
        HashMap<String, String> map = new HashMap<>();
        map.put("state", "Maharashtra");
        map.put("postcode", "400001");
        map.put("lat", "19.5");
        map.put("lng", "72.5");
        // The map has a state but no road key; the test expects the state to become the second
        // address line and the postcode to become the pin code.
        address.setAddressMap(null, map);
        assertEquals("Maharashtra", address.getAddressLine2());
        assertEquals("400001", address.getPinCode().getCode());
        assertTrue(address.hasLatLng());
    }

    @Test
    public void discountPercentageIsRoundedToTheNearestWhole() {
        // The expected values follow 100 minus 100 × fourth argument / fifth argument, rounded:
        // 90/120 gives 25, 200/300 gives 33.3 so 33, and 100/300 gives 66.7 so 67, where
        // truncation would give 66.
        assertEquals(25, new AttributeValue("1", "1 kg", "weight", 90, 120).getDiscountPercentage());
        assertEquals(33, new AttributeValue("2", "2 kg", "weight", 200, 300).getDiscountPercentage());
        assertEquals(67, new AttributeValue("3", "3 kg", "weight", 100, 300).getDiscountPercentage());
    }
}
