#!/usr/bin/env python3
"""Writes the assets the code opens: short silent MP3s, senstiveword.txt, the Lottie files
FanShangResultFragment plays, and litepal.xml. usage: gen_assets.py <assets dir>"""
import json, os, sys
A = sys.argv[1]; os.makedirs(A, exist_ok=True)

# MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono; zero side info decodes as silence. 417 bytes a frame,
# 8 frames = about 0.2 s.
frame = bytes([0xFF, 0xFB, 0x90, 0xC4]) + bytes(417 - 4)
SOUNDS = ['caozuodianji', 'xiazhua', 'readygo', 'shibai', 'shengli', 'high_001', 'high_002', 'high_003',
          'high_004', 'high_005', 'high_006', 'last_001', 'last_002', 'last_003', 'all_music_bg', 'playing',
          'new_year_1', 'new_year_2', 'gashapon_niu', 'gashapon_fail', 'gashapon_win', 'gashapon_shake',
          'gashapon_drop', 'gameSuccess_audio', 'gameFail_audio', 'insert_audio', 'success_audio',
          'lipstick_bg_audio']
for s in SOUNDS:
    open(os.path.join(A, s + '.mp3'), 'wb').write(frame * 8)

# HomeActivity reads one line of comma-separated words
open(os.path.join(A, 'senstiveword.txt'), 'w', encoding='utf-8').write('违禁词一,违禁词二,违禁词三\n')

# Lottie: one shape layer (a square that fades in), 60 frames at 30 fps, no image assets
def lottie(name, rgb):
    return {"v": "5.5.2", "fr": 30, "ip": 0, "op": 60, "w": 200, "h": 200, "nm": name, "ddd": 0, "assets": [],
            "layers": [{"ddd": 0, "ind": 1, "ty": 4, "nm": "square", "sr": 1,
                        "ks": {"o": {"a": 1, "k": [{"t": 0, "s": [0], "e": [100], "i": {"x": [0.5], "y": [1]},
                                                    "o": {"x": [0.5], "y": [0]}}, {"t": 30}]},
                               "r": {"a": 0, "k": 0}, "p": {"a": 0, "k": [100, 100, 0]},
                               "a": {"a": 0, "k": [0, 0, 0]}, "s": {"a": 0, "k": [100, 100, 100]}},
                        "ao": 0, "ip": 0, "op": 60, "st": 0, "bm": 0,
                        "shapes": [{"ty": "gr", "nm": "g", "it": [
                            {"ty": "rc", "nm": "r", "d": 1, "s": {"a": 0, "k": [120, 120]},
                             "p": {"a": 0, "k": [0, 0]}, "r": {"a": 0, "k": 12}},
                            {"ty": "fl", "nm": "f", "c": {"a": 0, "k": rgb + [1]}, "o": {"a": 0, "k": 100}, "r": 1},
                            {"ty": "tr", "p": {"a": 0, "k": [0, 0]}, "a": {"a": 0, "k": [0, 0]},
                             "s": {"a": 0, "k": [100, 100]}, "r": {"a": 0, "k": 0}, "o": {"a": 0, "k": 100}}]}]}]}
for n, rgb in [('lastshang', [0.9, 0.3, 0.2]), ('gaojishang', [0.95, 0.7, 0.1]),
               ('fs_last_fengmian', [0.3, 0.5, 0.9]), ('fs_gj_fengmian', [0.6, 0.3, 0.8])]:
    json.dump(lottie(n, rgb), open(os.path.join(A, n + '.json'), 'w'), separators=(',', ':'))

open(os.path.join(A, 'litepal.xml'), 'w', encoding='utf-8').write('''<?xml version="1.0" encoding="utf-8"?>
<litepal>
    <dbname value="cwbl" />
    <version value="1" />
    <list>
        <mapping class="com.talrera.bean.im.Message" />
    </list>
</litepal>
''')
