package rating.pridatia.com.model;

/**
 * Response for the second channel of a region comparison. The server answers it in exactly the
 * shape of M_GetCompareChannelByRegion, so this type only gives the second reply its own class and
 * inherits every field and accessor.
 */
public class M_GetCompareChannelByRegion1 extends M_GetCompareChannelByRegion {
}
