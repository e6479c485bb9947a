// Stand-in for ConvenientBanner's (com.bigkoo.convenientbanner) holder factory: one new Holder per page view.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    Holder createHolder();
}
