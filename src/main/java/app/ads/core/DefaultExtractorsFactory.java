/*
 * Builds the ordered list of extractors to try on a stream, one group per container type code.
 * createExtractors takes one code from the first Content-Type header value and another from the
 * extension of the URI's last path segment, and puts their extractors first. Every other code in
 * EXTRACTOR_ORDER follows, skipping those two, so no code is added twice. addExtractor turns each
 * code into zero, one or two extractor instances, and the TS case reads the lazily defaulted
 * uriFactory field shared across calls.
 */
package app.ads.core;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import payload.PayloadReaderFactory;
import suppliers.FlacSupplier;
import suppliers.SharedSupplier;

public final class DefaultExtractorsFactory implements ConsentHelper {
  /**
   * Fallback try order of 19 type codes, used after the hinted ones. Code 13 is absent. The loop
   * in createExtractors reads exactly 19 entries, so this array must keep that length.
   */
  public static final int[] EXTRACTOR_ORDER;

  /**
   * Asked first for code 4; a non-null extractor from it is added instead of the built-in
   * FlacExtractor.
   */
  public static final ExtensionLoader AUDIO_PROBE;

  /**
   * Source for code 15; that case adds only what this returns, with no built-in fallback.
   */
  public static final ExtensionLoader VIDEO_PROBE;

  /**
   * Settings for the TS payload reader factory. Public and mutable, so a caller-set value is used
   * as is; only when it is null does case 11 replace it with ImmutableEntryList.EMPTY, which then
   * stays for later calls.
   */
  public ImmutableEntryList uriFactory;

  /**
   * Appends the extractors for one type code. Most cases set vm and reach the single add at the
   * end. Case 8 adds two extractors, case 4 may return early after adding the probe's result, and
   * codes with no case (13, negatives, above 19) add nothing.
   */
  public void addExtractor(final int extractorType, final List<Extractor> extractors) {
    Extractor vm = null;
    switch (extractorType) {
    case 0: {
      vm = new Ac3Extractor();
      break;
    }

    case 1: {
      vm = new Ac4Extractor();
      break;
    }

    case 2: {
      vm = new AdtsExtractor();
      break;
    }

    case 3: {
      vm = new AmrExtractor();
      break;
    }

    case 4: {
      // Returning here skips the trailing add, so a probe hit means only the probe's extractor is
      // added for this code.
      Extractor task = AUDIO_PROBE.createExtractor(0);
      if (task != null) {
      extractors.add(task);
      return;
      }
      vm = new FlacExtractor();
      break;
    }

    case 5: {
      vm = new FlvExtractor();
      break;
    }

    case 6: {
      vm = new MatroskaExtractor();
      break;
    }

    case 7: {
      vm = new Mp3Extractor(0);
      break;
    }

    case 8: {
      // Fragmented MP4 goes in first, then the plain Mp4Extractor is added at the end, so this
      // code contributes two entries in that order.
      extractors.add(new FragmentedMp4Extractor());
      vm = new Mp4Extractor();
      break;
    }

    case 9: {
      vm = new OggExtractor();
      break;
    }

    case 10: {
      vm = new PsExtractor();
      break;
    }

    case 11: {
      // Lazy default on the first TS request; calls arriving through createExtractors are
      // serialized by its lock, so they cannot race on this write.
      if (uriFactory == null) {
      EntryListView sharedEmpty = EntryLists.SHARED_EMPTY;
      uriFactory = ImmutableEntryList.EMPTY;
      }
      // Each TS extractor gets its own new TimestampAdjuster, while every one reads the same
      // uriFactory value.
      vm = new TsExtractor(new TimestampAdjuster(), new PayloadReaderFactory(uriFactory));
      break;
    }

    case 12: {
      vm = new WavExtractor();
      break;
    }

    case 14: {
      vm = new JpegExtractor();
      break;
    }

    case 15: {
      // No fallback here: if the probe yields null, vm stays null and nothing is added for this
      // code.
      Extractor task = VIDEO_PROBE.createDefaultExtractor();
      if (task != null) {
      extractors.add(task);
      }
      break;
    }

    case 16: {
      vm = new AviExtractor();
      break;
    }

    case 17: {
      vm = new PngExtractor();
      break;
    }

    case 18: {
      vm = new WebpExtractor();
      break;
    }

    case 19: {
      vm = new BmpExtractor();
      break;
    }

    default: 
      break;
    }

    // vm stays null for code 15 and for unmatched codes, so this guard keeps null out of the list.
    if (vm != null) {
      extractors.add(vm);
    }
  }

  /**
   * Returns extractors in try order: the Content-Type match, then the extension match, then the
   * rest of EXTRACTOR_ORDER. Synchronized, so calls on one instance run one at a time. Example:
   * Content-Type audio/x-wav and path song.mp3 give WavExtractor (12), then Mp3Extractor (7), then
   * the extractors of the other 17 codes.
   */
  @Override
  public synchronized Extractor[] createExtractors(final Uri uri, final Map<String,List<String>> responseHeaders) {
    List<Extractor> extractors = new ArrayList<Extractor>(19);
    // Map.get with this exact key, so the header lookup is case-sensitive. Only the first value
    // counts; a missing or empty list leaves mimeType null and skips the MIME step.
    List<String> contentTypes = responseHeaders.get("Content-Type");
    String mimeType = null;
    if (contentTypes != null && !contentTypes.isEmpty()) {
      mimeType = contentTypes.get(0);
    }
    // -1 means no MIME hint. No code in EXTRACTOR_ORDER is -1, so in that case the loop skips
    // nothing because of it.
    int mimeType2 = -1;
    if (mimeType != null) {
      ArrayList customTypes = MimeTypeRegistry.CUSTOM_TYPES;
      int needsTraffic = -1;
      // The hash comparisons only pre-filter; each branch confirms with equals. So exactly
      // audio/x-flac, audio/mp3 and audio/x-wav are renamed below to audio/flac, audio/mpeg and
      // audio/wav, and any other value passes through unchanged.
      int is = mimeType.hashCode();
      if (is != -1007807498) {
        if (is != -586683234) {
          if (is == 187090231) {
            if (mimeType.equals("audio/mp3")) {
              needsTraffic = 1;
            }
          }
        } else if (mimeType.equals("audio/x-wav")) {
          needsTraffic = 2;
        }
      } else if (mimeType.equals("audio/x-flac")) {
        needsTraffic = 0;
      }

      String mimeTypes = mimeType;
      if (needsTraffic != 0) {
        if (needsTraffic != 1) {
          if (needsTraffic == 2) {
            mimeTypes = "audio/wav";
          }

        }
        else {
          mimeTypes = "audio/mpeg";
        }

      }
      else {
        mimeTypes = "audio/flac";
      }

      // Exact string match. A value with parameters appended, or in different letter case, reaches
      // default and yields -1. Several types share a code; for example the webm and matroska types
      // all give 6.
      switch (mimeTypes) {
      case "audio/flac": {
        mimeType2 = 4;
        break;
      }

      case "audio/mpeg": {
        mimeType2 = 7;
        break;
      }

      case "audio/ogg": {
        mimeType2 = 9;
        break;
      }

      case "audio/wav": {
        mimeType2 = 12;
        break;
      }

      case "audio/x-matroska": {
        mimeType2 = 6;
        break;
      }

      case "audio/webm": {
        mimeType2 = 6;
        break;
      }

      case "audio/mp4": {
        mimeType2 = 8;
        break;
      }

      case "audio/3gpp": {
        mimeType2 = 3;
        break;
      }

      case "audio/ac3": {
        mimeType2 = 0;
        break;
      }

      case "audio/eac3": {
        mimeType2 = 0;
        break;
      }

      case "audio/eac3-joc": {
        mimeType2 = 0;
        break;
      }

      case "audio/midi": {
        mimeType2 = 15;
        break;
      }

      case "audio/amr": {
        mimeType2 = 3;
        break;
      }

      case "audio/amr-wb": {
        mimeType2 = 3;
        break;
      }

      case "audio/ac4": {
        mimeType2 = 1;
        break;
      }

      case "video/mp2p": {
        mimeType2 = 10;
        break;
      }

      case "video/mp2t": {
        mimeType2 = 11;
        break;
      }

      case "video/x-matroska": {
        mimeType2 = 6;
        break;
      }

      case "video/webm": {
        mimeType2 = 6;
        break;
      }

      case "video/mp4": {
        mimeType2 = 8;
        break;
      }

      case "video/x-flv": {
        mimeType2 = 5;
        break;
      }

      case "text/vtt": {
        // Code 13 has no case in addExtractor, so a text/vtt match adds no extractor here.
        mimeType2 = 13;
        break;
      }

      case "image/jpeg": {
        mimeType2 = 14;
        break;
      }

      case "video/x-msvideo": {
        mimeType2 = 16;
        break;
      }

      case "image/png": {
        mimeType2 = 17;
        break;
      }

      case "image/webp": {
        mimeType2 = 18;
        break;
      }

      case "image/bmp": {
        mimeType2 = 19;
        break;
      }

      case "application/mp4": {
        mimeType2 = 8;
        break;
      }

      case "application/webm": {
        mimeType2 = 6;
        break;
      }

      default: {
        mimeType2 = -1;
        break;
      }
      }

      if (mimeType2 != -1) {
      addExtractor(mimeType2, extractors);
      }

    }

    // -1 when no extension matches, and then the loop below skips nothing because of it.
    int uriType = -1;
    // The first test that matches wins, so a later, broader test never overrides an earlier hit. A
    // null segment leaves uriType at -1.
    String lastPathSegment = uri.getLastPathSegment();
    if (lastPathSegment != null) {
      if (lastPathSegment.endsWith(".ac3")) {
        uriType = 0;
      }
      else if (lastPathSegment.endsWith(".ec3")) {
        uriType = 0;
      }
      else if (lastPathSegment.endsWith(".ac4")) {
        uriType = 1;
      }
      else if (lastPathSegment.endsWith(".adts")) {
        uriType = 2;
      }
      else if (lastPathSegment.endsWith(".aac")) {
        uriType = 2;
      }
      else if (lastPathSegment.endsWith(".amr")) {
        uriType = 3;
      }
      else if (lastPathSegment.endsWith(".flac")) {
        uriType = 4;
      }
      else if (lastPathSegment.endsWith(".flv")) {
        uriType = 5;
      }
      else if (lastPathSegment.endsWith(".mid")) {
        uriType = 15;
      }
      else if (lastPathSegment.endsWith(".midi")) {
        uriType = 15;
      }
      else if (lastPathSegment.endsWith(".smf")) {
        uriType = 15;
      }
      else if (lastPathSegment.startsWith(".mk", lastPathSegment.length() - 4)) {
        uriType = 6;
      }
      else if (lastPathSegment.endsWith(".webm")) {
        uriType = 6;
      }
      else if (lastPathSegment.endsWith(".mp3")) {
        uriType = 7;
      }
      else if (lastPathSegment.endsWith(".mp4")) {
        uriType = 8;
      }
      else if (lastPathSegment.startsWith(".m4", lastPathSegment.length() - 4)) {
        uriType = 8;
      }
      else if (lastPathSegment.startsWith(".mp4", lastPathSegment.length() - 5)) {
        uriType = 8;
      }
      else if (lastPathSegment.startsWith(".cmf", lastPathSegment.length() - 5)) {
        uriType = 8;
      }
      else if (lastPathSegment.startsWith(".og", lastPathSegment.length() - 4)) {
        uriType = 9;
      }
      else if (lastPathSegment.endsWith(".opus")) {
        uriType = 9;
      }
      else if (lastPathSegment.endsWith(".ps")) {
        uriType = 10;
      }
      else if (lastPathSegment.endsWith(".mpeg")) {
        uriType = 10;
      }
      else if (lastPathSegment.endsWith(".mpg")) {
        uriType = 10;
      }
      else if (lastPathSegment.endsWith(".m2p")) {
        uriType = 10;
      }
      else if (lastPathSegment.endsWith(".ts")) {
        uriType = 11;
      }
      else if (lastPathSegment.startsWith(".ts", lastPathSegment.length() - 4)) {
        uriType = 11;
      }
      else if (lastPathSegment.endsWith(".wav")) {
        uriType = 12;
      }
      else if (lastPathSegment.endsWith(".wave")) {
        uriType = 12;
      }
      else if (lastPathSegment.endsWith(".vtt")) {
        uriType = 13;
      }
      else if (lastPathSegment.endsWith(".webvtt")) {
        uriType = 13;
      }
      else if (lastPathSegment.endsWith(".jpg")) {
        uriType = 14;
      }
      else if (lastPathSegment.endsWith(".jpeg")) {
        uriType = 14;
      }
      else if (lastPathSegment.endsWith(".avi")) {
        uriType = 16;
      }
      else if (lastPathSegment.endsWith(".png")) {
        uriType = 17;
      }
      else if (lastPathSegment.endsWith(".webp")) {
        uriType = 18;
      }
      else if (lastPathSegment.endsWith(".bmp")) {
        uriType = 19;
      }
      else if (lastPathSegment.endsWith(".dib")) {
        uriType = 19;
      }

      if (uriType != -1) {
        // Skipped when the extension names the same code as the MIME type, whose extractor is
        // already in the list.
        if (uriType != mimeType2) {
          addExtractor(uriType, extractors);
        }

      }

    }

    int totalExtractors = 19;
    // The literal bound 19 matches EXTRACTOR_ORDER's length. Codes already placed from the MIME
    // type or the extension are skipped, so each code contributes at most once.
    for (int i = 0; i < totalExtractors; ++i) {
      int extractorType = DefaultExtractorsFactory.EXTRACTOR_ORDER[i];
      if (extractorType != mimeType2) {
        if (extractorType != uriType) {
        addExtractor(extractorType, extractors);
        }

      }

    }

    int size = extractors.size();
    // Copies the list into an array of its final size. With no hints this holds the extractors of
    // all 19 codes, with code 8 adding two and code 15 possibly none.
    Extractor[] toNUll = new Extractor[size];
    for (int i = 0; i < extractors.size(); ++i) {
    toNUll[i] = extractors.get(i);
    }

    return toNUll;
  }

  static {
    // This array order is the try order after the hinted codes. Both probes are built once, when
    // the class loads, and are shared by every instance.
    EXTRACTOR_ORDER = new int[] {5,4,12,8,3,10,9,11,6,2,0,1,7,16,15,14,17,18,19};
    AUDIO_PROBE = new ExtensionLoader(FlacSupplier.INSTANCE);
    VIDEO_PROBE = new ExtensionLoader(SharedSupplier.MIDI_LOADER);
  }
}
