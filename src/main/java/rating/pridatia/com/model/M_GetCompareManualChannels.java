package rating.pridatia.com.model;

/**
 * The comparison of the picked channels for one month: the same shape as
 * M_GetCompareChannelTopTwentyRating (ChannelList with id, ordinal, name, rating and watch time).
 */
public class M_GetCompareManualChannels extends M_GetCompareChannelTopTwentyRating {
}
