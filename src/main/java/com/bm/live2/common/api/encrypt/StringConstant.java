/*
 * Holds the app's connection strings as static fields and builds lookup values from them. Each
 * field is filled once from IStringProcessorImpl.decrypt when the class is first initialised.
 * getCdnNames gathers the seven CDN constants into a set. Each get*Domain method pairs one domain
 * field with one CDN constant, plus further decrypt results, inside a new DomainBean. The getters
 * read the fields at call time, so they see any value later assigned to the non-final fields.
 */
package com.bm.live2.common.api.encrypt;

import com.bm.live.IStringProcessorImpl;
import com.bm.live1.bean.DomainBean;

import java.util.HashSet;
import java.util.Set;

public class StringConstant {
    /**
     * Static initialisers run in textual order on first use of the class. If any decrypt call here
     * throws, class initialisation fails, and every later use of StringConstant raises
     * NoClassDefFoundError.
     */
    public static final String A_CDN = IStringProcessorImpl.decrypt("","");
    public static final String T_CDN = IStringProcessorImpl.decrypt("","");
    public static final String H_CDN = IStringProcessorImpl.decrypt("","");
    public static final String H_CDN2 = IStringProcessorImpl.decrypt("", "");

    public static final String AAA_CDN = IStringProcessorImpl.decrypt("", "");
    public static final String BBB_CDN = IStringProcessorImpl.decrypt("", "");
    public static final String CCC_CDN = IStringProcessorImpl.decrypt("", "");

    /**
     * Unlike the CDN constants above, this field and those below are not final. Other code may
     * replace them at runtime, and later readers see the new value.
     */
    public static String appKey_pls = IStringProcessorImpl.decrypt("", "");
    public static String appKey_dev = IStringProcessorImpl.decrypt("", "");

    public static String VIDEO_LIVE_REFERER = IStringProcessorImpl.decrypt("", "");
    public static String VIDEO_LIVE_TEST = IStringProcessorImpl.decrypt("", "");

    public static String DEV_DOMAIN = IStringProcessorImpl.decrypt("","");
    public static String DEV_DOMAIN2 = IStringProcessorImpl.decrypt("","");

    public static String TEST_DOMAIN = IStringProcessorImpl.decrypt("","");
    public static String TEST_DOMAIN2 = IStringProcessorImpl.decrypt("","");

    public static String BETA_DOMAIN = IStringProcessorImpl.decrypt("","");
    public static String BETA_DOMAIN2 = IStringProcessorImpl.decrypt("","");

    public static String RELEASE_DOMAIN = IStringProcessorImpl.decrypt("","");
    public static String RELEASE_DOMAIN2 = IStringProcessorImpl.decrypt("","");
    public static String RELEASE_DOMAIN3 = IStringProcessorImpl.decrypt("","");

    public static String REQUEST_DOMAIN_DEV = IStringProcessorImpl.decrypt("","");
    public static String REQUEST_DOMAIN_TEST = IStringProcessorImpl.decrypt("","");
    public static String REQUEST_DOMAIN_BETA = IStringProcessorImpl.decrypt("","");
    public static String REQUEST_DOMAIN_PRD = IStringProcessorImpl.decrypt("","");
    public static String REQUEST_DOMAIN_PRD_UNPKG = IStringProcessorImpl.decrypt("","");
    public static String REQUEST_DOMAIN_PRD_CNPM = IStringProcessorImpl.decrypt("","");
    public static String REQUEST_DOMAIN_PRD_TAOBAO = IStringProcessorImpl.decrypt("","");
    public static String REQUEST_DOMAIN_PRD_TENCENT = IStringProcessorImpl.decrypt("","");
    public static String REQUEST_DOMAIN_PRD_YARN = IStringProcessorImpl.decrypt("","");

    //用于更新的域名。
    public static String UPDATE_DOMAIN_PRD = IStringProcessorImpl.decrypt("","");

    /**
     * Returns a fresh HashSet on each call, so callers may change it without touching the
     * constants. Equal strings collapse into one entry, so the set holds seven entries only when
     * all seven values differ.
     */
    public static Set<String> getCdnNames() {
        Set<String> list = new HashSet<>();
        list.add(A_CDN);
        list.add(T_CDN);
        list.add(H_CDN);
        list.add(AAA_CDN);
        list.add(BBB_CDN);
        list.add(CCC_CDN);
        list.add(H_CDN2);
        return list;
    }

    /**
     * Builds a new DomainBean on every call, so a reassigned DEV_DOMAIN shows up in the next
     * result.
     */
    public static DomainBean getDevDomain() {
        return new DomainBean(DEV_DOMAIN, "",
                AAA_CDN, IStringProcessorImpl.decrypt( "",""));
    }

    /**
     * The test and beta getters all use CCC_CDN and the same literal second argument; they differ
     * only in the domain field passed first.
     */
    public static DomainBean getTestDomain1() {
        return new DomainBean(TEST_DOMAIN, "",
                CCC_CDN, IStringProcessorImpl.decrypt( "",""));
    }

    public static DomainBean getTestDomain2() {
        return new DomainBean(TEST_DOMAIN2, "",
                CCC_CDN, IStringProcessorImpl.decrypt( "",""));
    }

    public static DomainBean getBetaDomain1() {
        return new DomainBean(BETA_DOMAIN, "",
                CCC_CDN, IStringProcessorImpl.decrypt( "",""));
    }

    public static DomainBean getBetaDomain2() {
        return new DomainBean(BETA_DOMAIN2, "",
                CCC_CDN, IStringProcessorImpl.decrypt( "",""));
    }

    /**
     * The three release getters differ only in their first argument. Unlike the earlier getters,
     * they pass a decrypt result as the second argument where the others pass a literal, and they
     * use A_CDN.
     */
    public static DomainBean getReleaseDomain1() {
        return new DomainBean(RELEASE_DOMAIN, IStringProcessorImpl.decrypt( "",""),
                A_CDN, IStringProcessorImpl.decrypt( "",""));
    }

    public static DomainBean getReleaseDomain2() {
        return new DomainBean(RELEASE_DOMAIN2, IStringProcessorImpl.decrypt( "",""),
                A_CDN, IStringProcessorImpl.decrypt( "",""));
    }

    public static DomainBean getReleaseDomain3() {
        return new DomainBean(RELEASE_DOMAIN3, IStringProcessorImpl.decrypt( "",""),
                A_CDN, IStringProcessorImpl.decrypt( "",""));
    }
}
