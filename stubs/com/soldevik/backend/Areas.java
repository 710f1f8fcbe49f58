// Backend stand-in (see MallServer): the list of API areas; a new area class adds its line here.
package com.soldevik.backend;

final class Areas {
    static void registerAll(MallServer s) {
        AccountApi.register(s);
        RegisterApi.register(s);
        DocumentApi.register(s);
        FeedbackApi.register(s);
        ProfileApi.register(s);
        SecurityApi.register(s);
        MemberAuthApi.register(s);
        WalletApi.register(s);
        MemberApi.register(s);
        PaymentApi.register(s);
        DistributionApi.register(s);
        CheckoutApi.register(s);
        GoodsApi.register(s);
        StoreApi.register(s);
        OrderApi.register(s);
        RefundApi.register(s);
        LauncherApi.register(s);
        PromoApi.register(s);
        DiscoverApi.register(s);
        NearbyApi.register(s);
        HomeApi.register(s);
    }
}
