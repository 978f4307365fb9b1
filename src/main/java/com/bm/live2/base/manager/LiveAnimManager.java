/*
 * Turns incoming live-room messages into Gift animation models and hands them to a LiveAnimView
 * for display. The nested Builder has static factories, one per message kind. Each copies sender,
 * anchor and asset fields into a fresh Gift and sets the flags that mark its kind: openBigMarquee,
 * openBigBanner, openBigLaunch, openNobleForMarquee, enableForward, levelUpStatus and luckyPkg.
 * The manager's show methods drop null and route each Gift to one of the view's add methods. The
 * constructor must run first because it initialises the view with its container and margins, and
 * stopAll releases that view.
 */
package com.bm.live2.base.manager;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.bm.live2.anchor.LiveBroadcastMsg;
import com.bm.live2.anchor.LiveGiftFeedback;
import com.bm.live2.anchor.LiveWealthLevel;
import com.bm.live2.anchor.LuckyPkgMsg;
import com.bm.live2.anchor.VipBigGiftGlobalMarquee;
import com.bm.live2.anchor.VipOpenEmperor;
import com.bm.live2.baselib.data.Gift;
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.utils.GiftCompatUrl;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.StringUtils;

/**
 * 视频直播中, 播放动画的管理
 */
public class LiveAnimManager {
    /**
     * Created together with the manager, so it already exists when the constructor calls init on
     * it; every show method and stopAll go through this one view.
     */
    private LiveAnimView animView = new LiveAnimView();

    /**
     * A null message, or a null template in fromBigGift and fromBodyAndGift, yields null, which
     * the show methods then ignore. fromNoble takes no message, and fromEmperor returns an empty
     * Gift instead of null.
     */
    public static class Builder {
        // 接收聊天消息体, 创建Gift动画模型
        public static Gift fromChatMsg(ChatMsgBody msg, String anchorId) {
            // The anchor id is taken from the caller rather than from the chat body.
            if (msg != null) {
                Gift gift = new Gift();
                gift.setAnimationUrl(msg.getAnimationUrl());
                gift.setAnchorId(anchorId);
                gift.setSenderHeaderUrl(msg.getHeadUrl());
                gift.setContentStr(msg.getContent());
                gift.setSenderName(msg.getNickName());
                gift.setWealthImgUrl(msg.getWealthImgUrl());
                gift.setNobleLevel(StringParser.parseInt(msg.getNobleLevel()));
                return gift;
            }
            return null;
        }

        // 接收互动消息体, 创建Gift动画模型
        public static Gift fromBroadcastMsg(LiveBroadcastMsg msg) {
            if (msg != null) {
                Gift gift = new Gift();
                gift.setSenderHeaderUrl(msg.getHeadUrl());
                gift.setSenderId(msg.getUserId());
                gift.setAnimationUrl(msg.getAnimationUrl());
                gift.setContentStr(msg.getInfo());
                gift.setAnchorId(msg.getAnchorId());
                gift.setWealthImgUrl(msg.getWealthImgUrl());

                gift.setNobleLevel(StringParser.parseInt(msg.getUserNobility()));
                gift.setSenderName(msg.getUserName());
                
                // anchorId为空时不可跳转
                if (TextUtils.isEmpty(msg.getAnchorId())) {
                    gift.setEnableForward(false);
                } else {
                    gift.setEnableForward(true);
                }
                return gift;
            }
            return null;
        }

        // 接收全站跑马灯信息体, 创建Gift动画模型
        public static Gift fromBigMarquee(VipBigGiftGlobalMarquee msg) {
            if (msg != null) {
                Gift gift = new Gift();
                gift.setNobleLevel(StringParser.parseInt(msg.getUserNobility()));
                gift.setSenderId(msg.getUserId());
                gift.setSenderName(msg.getUserName());
                gift.setReceiverName(msg.getAnchorName());
                gift.setSenderHeaderUrl(msg.getHeadUrl());
                gift.setBigAnimationUrl(msg.getBigAnimationUrl());
                // The small animation URL is resolved by GiftCompatUrl from the gift URL and the
                // cover URL; the big animation URL is stored separately.
                gift.setAnimationUrl(GiftCompatUrl.getCompatUrl(msg.getGiftUrl(), msg.getCoverUrl()));
                gift.setAnchorId(msg.getAnchorId());
                gift.setName(msg.getGiftName());

                // Marks a site-wide marquee only, with banner, launch and noble-marquee off and
                // forwarding on; showBigMarqueeGift later rewrites these flags and turns the noble
                // marquee on.
                gift.setOpenBigMarquee(true);
                gift.setOpenBigBanner(false);
                gift.setOpenBigLaunch(false);
                gift.setEnableForward(true);
                gift.setOpenNobleForMarquee(false);
                return gift;
            }
            return null;
        }

        // 生成动画实例
        public static Gift fromMount(ChatMsgBody msg) {
            // Carries only the mount name and URL plus sender identity and noble level; no anchor
            // id or forwarding flag is set.
            if (msg != null) {
                Gift gift = new Gift();
                gift.setNobleLevel(StringParser.parseInt(msg.getNobleLevel()));
                gift.setMountName(msg.getMountName());
                gift.setMountUrl(msg.getMountUrl());
                gift.setSenderId(msg.getUserId());
                gift.setSenderName(msg.getNickName());
                return gift;
            }
            return null;
        }

        /**
         * 接收正常的爱心捐赠消息, 生成动画实例
         */
        public static Gift fromFeedback(LiveGiftFeedback msg) {
            if (msg != null) {
                Gift gift = new Gift();
                gift.setSenderHeaderUrl(msg.getHeadUrl());
                gift.setSenderName(msg.getUserName());
                gift.setSenderId(msg.getUserId());
                gift.setAnchorId(msg.getAnchorId());
               
                // Count and multiple come from the message. levelUpStatus false separates this
                // Gift from the wealth level-up Gifts, which set it true.
                gift.setNum(msg.getQzNum());
                gift.setMultiple(msg.getMultiple());
                gift.setLevelUpStatus(false);
                gift.setEnableForward(true);
                return gift;
            }
            return null;
        }

        /**
         * 接收爱心捐赠结果消息, 生成动画实例
         */
        public static Gift fromQzGift(ChatMsgBody msg, String anchorId) {
            // Same fields as fromFeedback, but read from a chat body with the caller's anchor id,
            // and enableForward is left untouched.
            if (msg != null) {
                Gift gift = new Gift();
                gift.setSenderName(msg.getNickName());
                gift.setSenderId(msg.getUserId());
                gift.setSenderHeaderUrl(msg.getHeadUrl());
                gift.setAnchorId(anchorId);
                gift.setNum(msg.getQzNum());
                gift.setMultiple(msg.getMultiple());
                gift.setLevelUpStatus(false);
                return gift;
            }
            return null;
        }

        // 接收财富值更新消息, 生成动画实例
        public static Gift fromWealthChat(ChatMsgBody msg, String anchorId) {
            if (msg != null) {
                Gift gift = new Gift();
                gift.setSenderName(msg.getNickName());
                gift.setSenderId(msg.getUserId());
                gift.setSenderHeaderUrl(msg.getHeadUrl());
                gift.setAnchorId(anchorId);
                // The wealth level goes into num, the field the donation Gifts use for their
                // count; levelUpStatus true marks this Gift as a level-up.
                gift.setNum(msg.getWealthLevel());
                gift.setWealthImgUrl(msg.getWealthImgUrl());

                gift.setLevelUpStatus(true);
                return gift;
            }
            return null;
        }

        /**
         * 接收财富值变化的消息
         */
        public static Gift fromWealthLevel(LiveWealthLevel msg) {
            // Like fromWealthChat, but the anchor id is read from the message itself and
            // forwarding is enabled.
            if (msg != null) {
                Gift gift = new Gift();
                gift.setSenderHeaderUrl(msg.getHeadUrl());
                gift.setSenderName(msg.getUserName());
                gift.setSenderId(msg.getUserId());

                gift.setNum(msg.getWealthLevel());
                gift.setWealthImgUrl(msg.getWealthImgUrl());
                
                gift.setAnchorId(msg.getAnchorId());
                gift.setLevelUpStatus(true);
                gift.setEnableForward(true);
                return gift;
            }
            return null;
        }

        // 红包
        public static Gift fromLuckyPkg(LuckyPkgMsg msg) {
            if (msg != null) {
                Gift gift = new Gift();
                gift.setSenderName(msg.getUserName());
                gift.setSenderId(msg.getUserId());
                gift.setAnchorId(msg.getAnchorId());
                gift.setNum(StringUtils.centsToYuanTrimmed(msg.getQz()));
                // getLevelImg() must return an object here, since its image is read without a null
                // check.
                gift.setAnchorLevelUrl(msg.getLevelImg().getImg());
                gift.setNobleLevel(StringParser.parseInt(msg.getUserNobility()));
                gift.setWealthImgUrl(msg.getWealthImgUrl());

                gift.setOpenBigMarquee(false);
                gift.setOpenBigBanner(false);
                gift.setOpenBigLaunch(false);
                gift.setOpenNobleForMarquee(false);

                gift.setLuckyPkg(true);
                // Status 2 separates this Gift from fromLuckyPkgEnvelope, which uses 1 and also
                // copies anchor name, envelope type and the anchor flag; the big-animation flags
                // stay off in both.
                gift.setLuckyPkgStatus(2);
                gift.setEnableForward(true);
                return gift;
            }
            return null;
        }

        /**
         * 接收到红包信息, 生成动画实例
         */
        public static Gift fromLuckyPkgEnvelope(LuckyPkgMsg msg) {
            if (msg != null) {
                Gift gift = new Gift();
                gift.setSenderName(msg.getUserName());
                gift.setSenderId(msg.getUserId());
                gift.setAnchorId(msg.getAnchorId());
                gift.setAnchorName(msg.getAnchorName());
                gift.setNum(StringUtils.centsToYuanTrimmed(msg.getQz()));
                gift.setAnchorLevelUrl(msg.getLevelImg().getImg());
                gift.setEnvelopeType(StringParser.parseInt(msg.getEnvelopeType()));
                gift.setNobleLevel(StringParser.parseInt(msg.getUserNobility()));
                gift.setWealthImgUrl(msg.getWealthImgUrl());
                // Only the exact string "true" sets the anchor flag, so null, "TRUE" or "1" give
                // false; calling equals on the constant keeps a null value from throwing.
                gift.setAnchor("true".equals(msg.getIsAnchor()));

                gift.setOpenBigMarquee(false);
                gift.setOpenBigBanner(false);
                gift.setOpenBigLaunch(false);
                gift.setOpenNobleForMarquee(false);

                gift.setLuckyPkg(true);
                gift.setLuckyPkgStatus(1);
                gift.setEnableForward(true);
                return gift;
            }
            return null;
        }

        // 爵位动画
        public static Gift fromNoble(String anchorName, String userName, int level) {
            // Built from plain values, so it never returns null; the level is stored as given.
            Gift gift = new Gift();
            gift.setSenderName(userName);
            gift.setReceiverName(anchorName);
            gift.setNobleLevel(level);
            return gift;
        }

        // 帝爵动画
        public static Gift fromEmperor(VipOpenEmperor msg) {
            Gift gift = new Gift();
            // On a null message the empty Gift created above is returned, so callers always get an
            // object. A non-null message gets a fresh Gift whose noble level is fixed at 5
            // whatever the message holds.
            if (msg != null) {
                String anchorName = msg.getAnchorName();
                String userName = msg.getUserName();
                gift = new Gift();
                gift.setSenderName(userName);
                gift.setReceiverName(anchorName);
                gift.setAnchorId(msg.getAnchorId());
                gift.setNobleLevel(5);
                gift.setEnableForward(true);
                return gift;
            }
            return gift;
        }

        // 接收大礼物消息, 生成动画实例
        public static Gift fromBigGift(ChatMsgBody msg, Gift gift, String anchorName) {
            // A new Gift is assembled so the catalogue Gift passed in stays unmodified. Asset,
            // name, id, type, article and package fields come from that template; sender fields
            // and the combo count come from the message. All three big flags are switched on.
            if (msg != null && gift != null) {
                Gift tmp = new Gift();
                tmp.setNobleLevel(StringParser.parseInt(msg.getNobleLevel())); // 爵位
                tmp.setSenderId(msg.getUserId());
                tmp.setSenderName(msg.getNickName());
                tmp.setSenderHeaderUrl(msg.getHeadUrl());
                tmp.setBigAnimationUrl(gift.getBigAnimationUrl());
                tmp.setAnimationUrl(GiftCompatUrl.getCompatUrl(gift.getAnimationUrl(), gift.getImgUrl()));
                tmp.setName(gift.getName());
                tmp.setId(gift.getId());
                tmp.setType(gift.getType());
                tmp.setCbCount(StringParser.parseInt(msg.getCount()));
                tmp.setArticleId(gift.getArticleId());
                tmp.setPackageGIft(gift.isPackageGIft());
                tmp.setReceiverName(anchorName);

                tmp.setOpenBigMarquee(true);
                tmp.setOpenBigBanner(true);
                tmp.setOpenBigLaunch(true);
                return tmp;
            }
            return null;
        }

        /**
         * Copies the same fields as fromBigGift but leaves the receiver name and the big flags
         * unset.
         */
        public static Gift fromBodyAndGift(ChatMsgBody msg, Gift gift) {
            if (msg != null && gift != null) {
                Gift tmp = new Gift();
                tmp.setNobleLevel(StringParser.parseInt(msg.getNobleLevel())); // 爵位
                tmp.setSenderId(msg.getUserId());
                tmp.setSenderName(msg.getNickName());
                tmp.setSenderHeaderUrl(msg.getHeadUrl());
                tmp.setBigAnimationUrl(gift.getBigAnimationUrl());
                tmp.setAnimationUrl(GiftCompatUrl.getCompatUrl(gift.getAnimationUrl(), gift.getImgUrl()));
                tmp.setName(gift.getName());
                tmp.setId(gift.getId());
                tmp.setType(gift.getType());
                tmp.setCbCount(StringParser.parseInt(msg.getCount()));
                tmp.setArticleId(gift.getArticleId());
                tmp.setPackageGIft(gift.isPackageGIft());
                return tmp;
            }
            return null;
        }
    }

    // 初始化动画显示容器
    public LiveAnimManager(RelativeLayout container, int smallMarginTop, int smallMarginEnd, int rewardMarginBottom) {
        animView.init(container, smallMarginTop, smallMarginEnd, rewardMarginBottom);
    }

    // 是否显示动画
    public void setAnimEnabled(boolean enable) {
        animView.setVisibleState(enable);
    }

    // 清空所有动画
    public void stopAll() {
        animView.release();
    }

    // 普通礼物-喇叭小动画
    public void showNormalGift(Gift gift) {
        // In this and every show method below, a null Gift, such as a factory's result for a null
        // message, is dropped without error.
        if (gift != null) {
            animView.addSpeakerGift(gift);
        }
    }

    // 爱心捐赠反馈
    public void showFeedbackGift(Gift gift) {
        // Goes to the same reward slot as showRewardGift.
        if (gift != null) {
            animView.addRewardGift(gift);
        }
    }

    public void showWealthGift(Gift gift) {
        if (gift != null) {
            animView.addSmallGift(gift);
        }
    }

    public void showLuckyGift(Gift gift) {
        if (gift != null) {
            animView.addMountGift(gift);
        }
    }

    // 全站大礼物跑马灯动画
    public void showBigMarqueeGift(Gift gift) {
        // Mutates the caller's Gift. Whatever a factory set, the flags become marquee on, banner
        // and launch off, noble marquee on, before the Gift joins addBigGift.
        if (gift != null) {
            gift.setOpenBigMarquee(true);
            gift.setOpenBigBanner(false);
            gift.setOpenBigLaunch(false);
            gift.setOpenNobleForMarquee(true);
            animView.addBigGift(gift);
        }
    }

    // 大礼物助跑动画
    public void showLaunchGift(Gift gift) {
        // This method and the next three, like showNobleGift, pass the Gift to addBigGift
        // unchanged, so only the flags a factory set differ between them.
        if (gift != null) {
            animView.addBigGift(gift);
        }
    }

    // 大礼物跑马灯动画
    public void showMarqueeGift(Gift gift) {
        if (gift != null) {
            animView.addBigGift(gift);
        }
    }

    // 大礼物横幅动画
    public void showBannerGift(Gift gift) {
        if (gift != null) {
            animView.addBigGift(gift);
        }
    }

    // 全局大礼物动画
    public void showBigGift(Gift gift) {
        if (gift != null) {
            animView.addBigGift(gift);
        }
    }

    public void showRewardGift(Gift gift) {
        if (gift != null) {
            animView.addRewardGift(gift);
        }
    }

    /**
     * A red-packet envelope (fromLuckyPkgEnvelope): a lucky-packet gift, shown by the big-gift
     * queue as its banner.
     */
    public void showNobleGift(Gift gift) {
        if (gift != null) {
            // Hands the Gift to addBigGift without altering its flags.
            animView.addBigGift(gift);
        }
    }
}
