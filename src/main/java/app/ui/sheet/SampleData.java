/*
 * Builds fixed in-memory lists for the screens: previews, banners, categories, discount and sort
 * options, FAQs, filter types, reviews and order reasons. Every getter allocates and fills a new
 * ArrayList on each call, so a caller can sort or edit its copy without affecting later calls.
 * Only the preview descriptions depend on the stored Context, which resolves a string resource at
 * call time. All other values are literals.
 */
package app.ui.sheet;

import android.content.Context;

import com.belbera.app.ui.model.Banner;
import com.belbera.app.ui.model.Category;
import com.belbera.app.ui.model.FAQ;
import com.belbera.app.ui.model.GenericData;
import com.belbera.app.ui.model.Media;
import com.belbera.app.ui.model.Preview;
import com.belbera.app.ui.model.Reason;
import com.belbera.app.ui.model.Review;
import com.belbera.app.ui.model.Type;
import com.fortuneonline.app.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Holds no state besides the context and caches nothing, so separate instances return equal but
 * independent lists.
 */
public final class SampleData {

    /**
     * Read only by getPreviews, to resolve the shared description resource.
     */
    private Context context;

    /**
     * A null context is rejected here rather than at the first getString call.
     */
    public SampleData(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Returns five previews in the order of their drawable numbers, one to five.
     */
    public final ArrayList<Preview> getPreviews() {
        ArrayList<Preview> arrayList = new ArrayList<>();
        // All five share one description resource, resolved per call so it follows the context's
        // current language; the last argument is left null in every entry.
        arrayList.add(new Preview(R.drawable.app_preview1, "Categories", this.context.getString(R.string.demo_medium), null));
        arrayList.add(new Preview(R.drawable.app_preview2, "Offers", this.context.getString(R.string.demo_medium), null));
        arrayList.add(new Preview(R.drawable.app_preview3, "Favourite", this.context.getString(R.string.demo_medium), null));
        arrayList.add(new Preview(R.drawable.app_preview4, "Cart", this.context.getString(R.string.demo_medium), null));
        arrayList.add(new Preview(R.drawable.app_preview5, "Coupons", this.context.getString(R.string.demo_medium), null));
        return arrayList;
    }

    /**
     * Returns six banners whose media addresses differ only in their sequence number.
     */
    public final ArrayList<Banner> getBanners() {
        ArrayList<Banner> arrayList = new ArrayList<>();
        // Every banner reuses id "1", the title "Banner1", the media argument 1, the "url" string
        // and an empty last field, so only list position tells them apart.
        arrayList.add(new Banner("1", "Banner1", new Media(1, "https://media.example/banners/seq01.png"), "url", ""));
        arrayList.add(new Banner("1", "Banner1", new Media(1, "https://media.example/banners/seq02.png"), "url", ""));
        arrayList.add(new Banner("1", "Banner1", new Media(1, "https://media.example/banners/seq03.png"), "url", ""));
        arrayList.add(new Banner("1", "Banner1", new Media(1, "https://media.example/banners/seq04.png"), "url", ""));
        arrayList.add(new Banner("1", "Banner1", new Media(1, "https://media.example/banners/seq05.png"), "url", ""));
        arrayList.add(new Banner("1", "Banner1", new Media(1, "https://media.example/banners/seq06.png"), "url", ""));
        return arrayList;
    }

    /**
     * Returns twelve categories with string ids "1" to "12" in ascending order, an empty third
     * field and remote icon images.
     */
    public final ArrayList<Category> getCategories() {
        ArrayList<Category> arrayList = new ArrayList<>();
        // The trailing integer differs per category and is not derived from anything else here;
        // across the list it ranges from 3 to 35.
        arrayList.add(new Category("1", "Oil", "", new Media(1, "https://upload-icon.s3.us-east-2.amazonaws.com/uploads/icons/png/11899330191544610464-512.png"), 10));
        arrayList.add(new Category("2", "Rice", "", new Media(1, "https://static.thenounproject.com/png/9545-200.png"), 3));
        arrayList.add(new Category("3", "Atta", "", new Media(1, "https://icons-for-free.com/iconfiles/png/512/bakery+svg+line+flour-1319964853321884013.png"), 7));
        arrayList.add(new Category("4", "Soya Chunks", "", new Media(1, "https://i.pinimg.com/originals/64/96/a1/6496a119d1b7db85c50ac356f3b7b0ff.png"), 35));
        arrayList.add(new Category("5", "Beans", "", new Media(1, "https://cdn.iconscout.com/icon/premium/png-512-thumb/beans-1756613-1494445.png"), 22));
        arrayList.add(new Category("6", "Suji", "", new Media(1, "https://icons.veryicon.com/png/o/animal/pet-icon/ration.png"), 14));
        arrayList.add(new Category("7", "Pulses", "", new Media(1, "https://image.flaticon.com/icons/png/512/102/102470.png"), 22));
        arrayList.add(new Category("8", "Wheat", "", new Media(1, "https://images.vexels.com/media/users/3/156266/isolated/preview/f8da198e601d1bec092fbb7b3e91646f-pile-of-wheat-icon-by-vexels.png"), 21));
        arrayList.add(new Category("9", "Sugar", "", new Media(1, "https://img.icons8.com/ios/452/icing-sugar.png"), 5));
        arrayList.add(new Category("10", "Maida", "", new Media(1, "https://www.pngrepo.com/download/69099/flour.png"), 8));
        arrayList.add(new Category("11", "Rawa", "", new Media(1, "https://cdn.onlinewebfonts.com/svg/img_477818.png"), 12));
        // "Others" comes last, so it follows every named category when the list is shown in this
        // order.
        arrayList.add(new Category("12", "Others", "", new Media(1, "https://cdn0.iconfinder.com/data/icons/business-startup-15/51/Asset_58-512.png"), 15));
        return arrayList;
    }

    /**
     * Eight discount thresholds in steps of ten, in ascending order.
     */
    public final ArrayList<GenericData> getDiscountOptions() {
        ArrayList<GenericData> arrayList = new ArrayList<>();
        // The third argument repeats the label's percentage as a bare number, so id n carries the
        // value n times ten: id 3 gives "30" and id 8 gives "80".
        arrayList.add(new GenericData(1, "10% and above", "10"));
        arrayList.add(new GenericData(2, "20% and above", "20"));
        arrayList.add(new GenericData(3, "30% and above", "30"));
        arrayList.add(new GenericData(4, "40% and above", "40"));
        arrayList.add(new GenericData(5, "50% and above", "50"));
        arrayList.add(new GenericData(6, "60% and above", "60"));
        arrayList.add(new GenericData(7, "70% and above", "70"));
        arrayList.add(new GenericData(8, "80% and above", "80"));
        return arrayList;
    }

    /**
     * Ten question-and-answer pairs with ids "1" to "10"; each id equals its zero-based position
     * plus one, and the answers are plain text, not HTML.
     */
    public final ArrayList<FAQ> getFaqs() {
        ArrayList<FAQ> arrayList = new ArrayList<>();
        arrayList.add(new FAQ("1", "Can I try App Press before I buy?", "You sure can. Our Build plan gives you access to App Press for free - sign up"));
        arrayList.add(new FAQ("2", "What's your cancellation policy?", "You can cancel at any time and won't be billed for subsequent months. No hard feelings."));
        arrayList.add(new FAQ("3", "Do I need my own Apple Developer account?", "You will need a developer account to deploy your app to the App Store or Google Play. If you need help purchasing or setting up a developer account, our team is happy to help."));
        arrayList.add(new FAQ("4", "Is there App Press branding in my app?", "Any app you build has no indication it was created in App Press."));
        arrayList.add(new FAQ("5", "Can I preview before I publish?", "Yes, you can preview your app using our mobile app, App Press Now. You can also invite anyone to preview your app by generating a shareable URL with App Press. Anyone you invite will be prompted to download App Press Now to preview your app on their own device."));
        // This answer ends with a newline, and the next but one holds two paragraphs separated by
        // a blank line, so a view showing them renders those breaks.
        arrayList.add(new FAQ("6", "Do I pay a publishing fee for every app? Every update?", "Publishing is free with a Small Business or Enterprise account. With a Designer account, you pay for every app you publish. The publishing fee covers delivery to both the Apple App Store and the Google Play Store. A publishing fee is incurred each time you ask App Press to submit your app to the app stores, or ask to receive the final application file directly for you to distribute yourself.\n"));
        arrayList.add(new FAQ("7", "Who is listed as the publisher in the app stores?", "You (or your company) will be listed as the publisher in each app store, with no indication that App Press was used to build your app. This is because we require our customers to have an Apple or Google developer account to deploy their app to the App Store or Google Play."));
        arrayList.add(new FAQ("8", "How long is the approval process once my app is submitted? ", "Approval times can vary depending upon the app's content and complexity. We recommend customers plan for 1 - 2 weeks in the submission process. Apple makes a reasonable effort to finish reviews within a week. However, if your app is rejected, you may experience a week long delay for the next review.\n\nGoogle Play does not have a detailed review process. Once your app is uploaded to Google Play, it's usually available within an hour."));
        arrayList.add(new FAQ("9", "I've created an app with App Press. Can I download it to edit with other software?", "With App Press, you are not able to download, review or edit your app’s native code base."));
        arrayList.add(new FAQ("10", "What happens to my app if I stop paying?", "If you cancel your subscription, your app’s content will stop displaying to your users. You can choose to publish a bundled app. Bundled apps will continue to work even if you cancel your subscription."));
        return arrayList;
    }

    /**
     * Filter types whose ids do not follow list order: Quantity (id 4) comes before Discount (id
     * 3), so index 2 holds id 4 and index 3 holds id 3. Entries therefore have to be matched by
     * id, not by position.
     */
    public final ArrayList<Type> getTypes() {
        ArrayList<Type> arrayList = new ArrayList<>();
        // The first two entries match position plus one: Categories has id 1 and Price has id 2.
        arrayList.add(new Type(1, "Categories"));
        arrayList.add(new Type(2, "Price"));
        arrayList.add(new Type(4, "Quantity"));
        arrayList.add(new Type(3, "Discount"));
        return arrayList;
    }

    /**
     * Eight reviews with float ratings between 1.0 and 5.0, each with a display date string and a
     * reviewer name.
     */
    public final ArrayList<Review> getReviews() {
        ArrayList<Review> arrayList = new ArrayList<>();
        // The last two integers are 10 and 5 in every review, so they vary nothing between
        // entries. The ratings of all eight sum to 25.5, an average of 25.5 / 8, about 3.19.
        arrayList.add(new Review("1", "I loved the food reviews! Cheap healthy eats – popcorn, plain nonfat yogurt (you can easily make your own if you have a Greek obession), boneless skinless canned salmon, homemade bread.", 4.2f, "01 Jan, 2020", "Rohan Verma", 10, 5));
        arrayList.add(new Review("2", "All of the fruits and veggies at the family run produce market down the street are super cheap!! Its crazy that they cost about 1/4 as much as chain stores.", 5.0f, "25 Jan, 2020", "Karan Shah", 10, 5));
        arrayList.add(new Review("3", "I love apples, they are pretty cheap! Also, here in Wisconsin we can get super cheap corn on the cob during the summer. I suppose that counts as a health food, right? :)", 2.5f, "05 Feb, 2020", "Vikram Joshi", 10, 5));
        arrayList.add(new Review("4", "I am a long time Gippsland Yogurt eater. I love the Caramelised Pineapple Twist and hope it becomes an \"unlimited batch\". Thank you for creating this yummy flavour.", 1.5f, "15 Feb, 2020", "Nikhil Rao", 10, 5));
        arrayList.add(new Review("5", "This range is by far the best of all, particularly the caramelised pineapple. Unfortunately as it is a limited edition, ( wished it wasn't), I will be buying it as long as it is still being produced. Love it THAT much.", 2.0f, "18 May, 2020", "Suresh Nair", 10, 5));
        arrayList.add(new Review("6", "From one small tea spoon to a serving spoon oh wow wot a great pot 720 g gone in minuites", 1.0f, "22 Jun, 2020", "Pranav Iyer", 10, 5));
        arrayList.add(new Review("7", "These snacks are awesome! My daughter has to have them all the time. When she sees them at the store she gets excited and starts saying please. Definitely a must!", 5.0f, "11 Jul, 2020", "Manish Desai", 10, 5));
        arrayList.add(new Review("8", "Wide range at a reasonable and affordable cost. Great for sensory and food discovery. Our little man loves these as his morning or afternoon tea. Looking forward to any new varieties they may bring out :)", 4.3f, "21 Sep, 2020", "Tarun Bose", 10, 5));
        return arrayList;
    }

    /**
     * Nine sort choices built with the two-argument GenericData constructor, so no third argument
     * is passed, unlike the discount options.
     */
    public final ArrayList<GenericData> getSortOptions() {
        ArrayList<GenericData> arrayList = new ArrayList<>();
        // Ids run from 1 to 9 in list order, so zero-based position p holds id p + 1.
        arrayList.add(new GenericData(1, "New Product"));
        arrayList.add(new GenericData(2, "Most Popular"));
        arrayList.add(new GenericData(3, "Alphabetical"));
        // Price, saving and discount each come as a pair, high to low first, with consecutive ids:
        // 4 and 5, 6 and 7, 8 and 9.
        arrayList.add(new GenericData(4, "Price : High to Low"));
        arrayList.add(new GenericData(5, "Price : Low to High"));
        arrayList.add(new GenericData(6, "Saving (\u20b9) : High to Low"));
        arrayList.add(new GenericData(7, "Saving (\u20b9) : Low to High"));
        arrayList.add(new GenericData(8, "Discount (%) : High to Low"));
        arrayList.add(new GenericData(9, "Discount (%) : Low to High"));
        return arrayList;
    }

    /**
     * Order reasons with string ids that skip "5" and "8", so ids do not track positions past the
     * fourth entry.
     */
    public final ArrayList<Reason> getReasons() {
        ArrayList<Reason> arrayList = new ArrayList<>();
        // The first four ids equal zero-based position plus one.
        arrayList.add(new Reason("1", "Expected delivery date has changed and the product is arriving at a later date."));
        arrayList.add(new Reason("2", "Product is being delivered to a wrong address."));
        arrayList.add(new Reason("3", "Product is not required anymore."));
        arrayList.add(new Reason("4", "Cheaper alternative available for lesser price."));
        // From here on, ids run ahead of position: entry 4 has id "6", entry 6 has id "9" and
        // entry 7 has id "10", so a selected reason has to be reported by its id, not its index.
        arrayList.add(new Reason("6", "Bad review from friends/relatives after ordering the product."));
        arrayList.add(new Reason("7", "Ordered out of excitement and realised it's of no need."));
        arrayList.add(new Reason("9", "Product is taking too long to be delivered"));
        arrayList.add(new Reason("10", "Change in delayed delivery not entertained by seller."));
        return arrayList;
    }
}
